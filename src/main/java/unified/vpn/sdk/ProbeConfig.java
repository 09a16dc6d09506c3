/*
 * Immutable settings for one health probe: an address, a name, a default address, the transport,
 * and a map of string tokens.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Where a health probe goes and what it sends.
 */
public class ProbeConfig {
    @NonNull
    public final String address;
    @NonNull
    public final String name;
    @NonNull
    public final String defaultAddress;
    @NonNull
    public final String transport;
    @NonNull
    public final Map<String, String> tokens;

    public ProbeConfig(@NonNull String address, @NonNull String name, @NonNull String defaultAddress,
                       @NonNull String transport, @NonNull Map<String, String> tokens) {
        this.address = address;
        this.name = name;
        this.defaultAddress = defaultAddress;
        this.transport = transport;
        // The caller's map is kept itself, not a copy, so changes the caller makes to it later
        // show through here.
        this.tokens = tokens;
    }
}
