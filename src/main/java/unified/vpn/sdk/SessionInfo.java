/*
 * Immutable view of a session: a required state plus start arguments and connection status, either
 * of which may be null. Only the state has a getter; the other two are read from their public
 * fields.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The running session: its state, start arguments and connection status.
 */
public class SessionInfo {
    @NonNull
    public final VpnState state;
    @Nullable
    public final VpnStartArguments startArguments;
    @Nullable
    public final ConnectionStatus connectionStatus;

    public SessionInfo(@NonNull VpnState state, @Nullable VpnStartArguments startArguments,
                       @Nullable ConnectionStatus connectionStatus) {
        this.state = state;
        this.startArguments = startArguments;
        this.connectionStatus = connectionStatus;
    }

    @NonNull
    public VpnState getState() {
        return state;
    }
}
