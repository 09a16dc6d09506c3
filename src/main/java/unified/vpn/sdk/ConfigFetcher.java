/*
 * Holds a key-value storage, a fetch policy, a static config, an event bus and an executor in
 * public final fields that the constructor sets once. The class has no methods of its own.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class ConfigFetcher {
    @NonNull
    public final KeyValueStorage storage;
    @NonNull
    public final FetchPolicy fetchPolicy;
    @NonNull
    public final StaticConfig staticConfig;
    @NonNull
    public final EventBus eventBus;
    @NonNull
    public final Executor executor;

    public ConfigFetcher(@NonNull KeyValueStorage storage, @NonNull FetchPolicy fetchPolicy, @NonNull StaticConfig staticConfig,
                         @NonNull EventBus eventBus, @NonNull Executor executor) {
        this.storage = storage;
        this.fetchPolicy = fetchPolicy;
        this.staticConfig = staticConfig;
        this.eventBus = eventBus;
        this.executor = executor;
    }
}
