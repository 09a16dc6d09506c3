package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

import bolts.Task;

/**
 * Stand-in for the VPN service process and its tunnel: the SDK reaches the tunnel only through
 * this in-process object. It keeps the VPN state, the start arguments, the connection status and
 * the last-config bundle; start moves IDLE to CONNECTED, stop or a dropped tunnel moves back to
 * IDLE, and each change goes to the notifiers that VpnController sets on it.
 */
public class RemoteVpnService {

    public static final String EXTRA_LAST_CONFIG = "extra:last:config";

    @NonNull
    private VpnState state = VpnState.IDLE;
    @Nullable
    private VpnStartArguments startArguments;
    @Nullable
    private ConnectionStatus connectionStatus;
    @NonNull
    private Bundle lastConfig = new Bundle();
    @Nullable
    private StateNotifier stateNotifier;
    @Nullable
    private EventNotifier eventNotifier;
    @Nullable
    private ErrorNotifier errorNotifier;

    public synchronized void setStateNotifier(@NonNull StateNotifier stateNotifier) {
        this.stateNotifier = stateNotifier;
    }

    public synchronized void setEventNotifier(@NonNull EventNotifier eventNotifier) {
        this.eventNotifier = eventNotifier;
    }

    public synchronized void setErrorNotifier(@NonNull ErrorNotifier errorNotifier) {
        this.errorNotifier = errorNotifier;
    }

    /**
     * Brings the tunnel up for these arguments; the last config is the credentials they carry.
     */
    @NonNull
    public synchronized Task<Void> start(@NonNull VpnStartArguments arguments) {
        startArguments = arguments;
        Credentials credentials = new CredentialsParser(SwitchableCredentialsSource.getGson())
                .parseCredentials(arguments.extras);
        connectionStatus = new ConnectionStatus(credentials.getTransport().getValue(),
                Collections.singletonList(new ConnectionInfo(credentials.getServer().getAddress(),
                        Collections.emptyList())));
        lastConfig = new Bundle();
        lastConfig.putString(EXTRA_LAST_CONFIG, arguments.extras.getString(CredentialsParser.EXTRA_CREDENTIALS));
        moveTo(VpnState.CONNECTED);
        return Task.forResult(null);
    }

    @NonNull
    public synchronized Task<Void> stop() {
        moveTo(VpnState.IDLE);
        startArguments = null;
        connectionStatus = null;
        return Task.forResult(null);
    }

    /**
     * The tunnel went away under the session: the state drops to IDLE and listeners hear the error.
     */
    public synchronized void dropTunnel(@NonNull VpnException reason) {
        if (errorNotifier != null) {
            errorNotifier.notifyError(reason);
        }
        stop();
    }

    @NonNull
    public synchronized Task<VpnState> getState() {
        return Task.forResult(state);
    }

    @NonNull
    public synchronized Task<VpnStartArguments> getStartArguments() {
        return Task.forResult(startArguments);
    }

    @NonNull
    public synchronized Task<ConnectionStatus> getConnectionStatus() {
        return Task.forResult(connectionStatus);
    }

    /**
     * Answers the last-config bundle; the code and parameters name what is asked.
     */
    @NonNull
    public synchronized Task<Bundle> request(int code, @NonNull Bundle params) {
        return Task.forResult(new Bundle(lastConfig));
    }

    private void moveTo(@NonNull VpnState next) {
        VpnState previous = state;
        if (previous == next) {
            return;
        }
        state = next;
        // The state only changes while start arguments are held: start sets them first and stop
        // clears them after.
        ClientInfo clientInfo = startArguments.clientInfo;
        if (stateNotifier != null) {
            stateNotifier.notifyState(previous, next, clientInfo);
        }
        if (eventNotifier != null) {
            eventNotifier.notifyEvent(new VpnStateChangedEvent(new android.util.Pair<>(previous, clientInfo)));
        }
    }
}
