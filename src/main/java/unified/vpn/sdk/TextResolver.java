/*
 * Contract that turns a server config and VPN status into an address, possibly null, possibly
 * throwing IOException.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface TextResolver {
    @Nullable
    String resolveAddress(
            @NonNull ServerConfig serverLocation,
            @NonNull VpnStatus status
    ) throws IOException;
}
