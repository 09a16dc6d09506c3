/*
 * Holds one HttpAdapter; the constructor only stores it.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class ProbeScheduler {
    @NonNull
    public final HttpAdapter adapter;

    public ProbeScheduler(@NonNull HttpAdapter adapter) {
        this.adapter = adapter;
    }
}
