/*
 * TextResolver that resolves a server to the address stored in its ServerConfig, ignoring the VPN
 * status.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public class ServerNameResolver implements TextResolver {
    @Nullable
    @Override
    public String resolveAddress(@NonNull ServerConfig server, @NonNull VpnStatus status) throws IOException {
        return server.getAddress();
    }
}
