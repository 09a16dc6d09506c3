/*
 * Holds a HealthChecker, the event bus, a HealthCheckSource and an HttpAdapter. The constructor
 * only stores these four references.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class HealthCheckNotifier {
    @NonNull
    public final HealthChecker healthChecker;
    @NonNull
    public final EventBus eventBus;
    @NonNull
    public final HealthCheckSource source;
    @NonNull
    public final HttpAdapter adapter;

    public HealthCheckNotifier(@NonNull HealthChecker healthChecker, @NonNull EventBus eventBus,
                               @NonNull HealthCheckSource source, @NonNull HttpAdapter adapter) {
        this.healthChecker = healthChecker;
        this.eventBus = eventBus;
        this.source = source;
        this.adapter = adapter;
    }
}
