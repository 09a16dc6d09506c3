/*
 * Reacts to the current VPN state reported after a state-change event and restarts the VPN when
 * the event's previous state was CONNECTED but the state now read is IDLE. The restart loads the
 * stored session config, marks its reason as "a_network" and starts it through the controller's
 * connection manager. Failures to read the state are ignored.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class ConnectionStateListener implements ApiCallback<VpnState> {

    private final ConnectionController controller;
    private final VpnStateChangedEvent change;

    public ConnectionStateListener(ConnectionController controller, VpnStateChangedEvent change) {
        this.controller = controller;
        this.change = change;
    }

    @Override
    public void failure(@NonNull VpnException t) {

    }

    @Override
    public void success(@NonNull VpnState state) {
        if (change.getChange().first == VpnState.CONNECTED && state == VpnState.IDLE) {
            // Runs as a continuation of the settings task; a missing session config leaves the VPN
            // idle, and the restart result goes to StatusCallback.EMPTY.
            VpnController.instance().settings.getSessionConfig().continueWith(task -> {
                SessionConfig sessionConfig = task.getResult();
                if (sessionConfig != null) {
                    sessionConfig.setReason("a_network");
                    ConnectionController.connectionManagerOf(controller).startVpn(sessionConfig, StatusCallback.EMPTY);
                }
                return null;
            });
        }
    }
}
