/*
 * Immutable pair of an IP address string and a domain string.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class IpEntry {
    @NonNull
    public final String ip;
    @NonNull
    public final String domain;

    public IpEntry(@NonNull String ip, @NonNull String domain) {
        this.ip = ip;
        this.domain = domain;
    }
}
