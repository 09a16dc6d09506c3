/*
 * Holds the protocol name of a session and the connections it reports.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The protocol of the running session and the connections it made.
 */
public class ConnectionStatus {
    @NonNull
    public final String protocol;
    @NonNull
    public final List<ConnectionInfo> connections;

    public ConnectionStatus(@NonNull String protocol, @NonNull List<ConnectionInfo> connections) {
        this.protocol = protocol;
        // The caller's list is copied into a new ArrayList, so later changes to the passed list do
        // not show here. getConnections returns this same copy, not a fresh one.
        this.connections = new ArrayList<>(connections);
    }

    @NonNull
    public String getProtocol() {
        return protocol;
    }

    @NonNull
    public List<ConnectionInfo> getConnections() {
        return connections;
    }
}
