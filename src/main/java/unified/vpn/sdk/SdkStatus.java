/*
 * Immutable snapshot built through its Builder, whose setters chain and whose build copies every
 * current value into the final fields of a new status. Nothing is checked at build time, so any
 * part never set is null, and reusing a builder after build yields further snapshots without
 * touching earlier ones.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Snapshot of the SDK: state, session and connection.
 */
public class SdkStatus {
    @Nullable
    public final ServerConfig server;
    @Nullable
    public final String name;
    @Nullable
    public final ConnectionRequest connectionRequest;
    @Nullable
    public final String protocol;
    @Nullable
    public final String serverName;
    @Nullable
    public final VpnStatus vpnStatus;
    @Nullable
    public final ConnectionStatus connectionStatus;
    @Nullable
    public final VpnState state;
    @Nullable
    public final String lastConfig;

    /**
     * Copies each field one by one, so later changes to the builder do not reach this snapshot;
     * objects such as the server config are shared by reference, not duplicated.
     */
    public SdkStatus(@NonNull Builder builder) {
        server = builder.server;
        name = builder.name;
        connectionRequest = builder.connectionRequest;
        protocol = builder.protocol;
        serverName = builder.serverName;
        vpnStatus = builder.vpnStatus;
        connectionStatus = builder.connectionStatus;
        state = builder.state;
        lastConfig = builder.lastConfig;
    }

    /**
     * Fields start null and hold the last value set; setting one twice keeps only the second
     * value.
     */
    public static class Builder {
        ServerConfig server;
        String name;
        ConnectionRequest connectionRequest;
        String protocol;
        String serverName;
        VpnStatus vpnStatus;
        ConnectionStatus connectionStatus;
        VpnState state;
        String lastConfig;

        public Builder setServer(@NonNull ServerConfig server) {
            this.server = server;
            return this;
        }

        public Builder setName(@NonNull String name) {
            this.name = name;
            return this;
        }

        public Builder setConnectionRequest(@NonNull ConnectionRequest connectionRequest) {
            this.connectionRequest = connectionRequest;
            return this;
        }

        public Builder setProtocol(@NonNull String protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder setServerName(@NonNull String serverName) {
            this.serverName = serverName;
            return this;
        }

        /**
         * This is the only setter that accepts null, so a vpn status set earlier can be cleared
         * before build.
         */
        public Builder setVpnStatus(@Nullable VpnStatus vpnStatus) {
            this.vpnStatus = vpnStatus;
            return this;
        }

        public Builder setConnectionStatus(@NonNull ConnectionStatus connectionStatus) {
            this.connectionStatus = connectionStatus;
            return this;
        }

        public Builder setState(@NonNull VpnState state) {
            this.state = state;
            return this;
        }

        public Builder setLastConfig(@NonNull String lastConfig) {
            this.lastConfig = lastConfig;
            return this;
        }

        /**
         * Each call makes a separate snapshot from the builder's values at that moment.
         */
        @NonNull
        public SdkStatus build() {
            return new SdkStatus(this);
        }
    }
}
