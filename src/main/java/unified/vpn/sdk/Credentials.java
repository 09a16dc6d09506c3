/*
 * Server config and transport that a session connects with. Gson maps them to the JSON keys server
 * and transport.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * The server and transport that a session connects with.
 */
public class Credentials {
    @NonNull
    @SerializedName("server")
    public final ServerConfig server;
    @NonNull
    @SerializedName("transport")
    public final Transport transport;

    public Credentials(@NonNull ServerConfig server, @NonNull Transport transport) {
        this.server = server;
        this.transport = transport;
    }

    @NonNull
    public ServerConfig getServer() {
        return server;
    }

    @NonNull
    public Transport getTransport() {
        return transport;
    }

    /**
     * A nested object, so the transport appears in JSON as an object with a value key rather than
     * as a bare string.
     */
    public static class Transport {
        @NonNull
        @SerializedName("value")
        public final String value;

        public Transport(@NonNull String value) {
            this.value = value;
        }

        @NonNull
        public String getValue() {
            return value;
        }
    }
}
