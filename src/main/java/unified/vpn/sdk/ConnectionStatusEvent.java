/*
 * Wraps one ConnectionStatus so it can travel as an event. NetworkStateProvider.handle keeps its
 * status.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class ConnectionStatusEvent {
    @NonNull
    public final ConnectionStatus status;

    public ConnectionStatusEvent(@NonNull ConnectionStatus status) {
        this.status = status;
    }
}
