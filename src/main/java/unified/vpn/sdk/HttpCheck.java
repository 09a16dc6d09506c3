/*
 * Holds the HttpClient for HTTP health checks and keeps no other state.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class HttpCheck {
    @NonNull
    public final HttpClient httpClient;

    public HttpCheck(@NonNull HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
