/*
 * Wraps one HttpClient; ProbeScheduler and HealthCheckNotifier each take an adapter.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class HttpAdapter {
    @NonNull
    public final HttpClient httpClient;

    public HttpAdapter(@NonNull HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
