/*
 * Groups what a health check uses: an HTTP check, a network probe, and the source of VPN state and
 * probe config. The constructor only stores the three references.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class HealthCheckModule {
    @NonNull
    public final HttpCheck httpCheck;
    @NonNull
    public final NetworkProbe networkProbe;
    @NonNull
    public final HealthCheckSource source;

    public HealthCheckModule(@NonNull HttpCheck httpCheck, @NonNull NetworkProbe networkProbe, @NonNull HealthCheckSource source) {
        this.httpCheck = httpCheck;
        this.networkProbe = networkProbe;
        this.source = source;
    }
}
