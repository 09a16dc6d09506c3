package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Reads, updates and last-updated time go to the stored repository. Listening and refreshing go to
 * the loader, which fetches remote config.
 */
public class StatsProvider implements RemoteConfig {

    @NonNull
    public final RemoteConfigRepository network;
    public RemoteConfigLoader statsRegistry;

    public StatsProvider(
            @NonNull RemoteConfigRepository network,
            @NonNull RemoteConfigLoader statsRegistry) {
        this.network = network;
        this.statsRegistry = statsRegistry;
    }

    @Override
    @NonNull
    public Cancellable listen(@NonNull ChangeListener request) {
        return statsRegistry.listen(request);
    }

    @Override
    public void update(@NonNull Map<String, Object> params) {
        network.update(params);
    }

    @Override
    public void refresh(long duration, @NonNull StatusCallback callback) {
        // The callback completes when the loader's refresh task finishes, success or failure.
        statsRegistry.refresh(duration).continueWith(TaskCallbacks.toContinuation(callback));
    }

    @Override
    public long getLastUpdated() {
        return network.getLastUpdated();
    }

    @Nullable
    @Override
    public Object get(@NonNull String paramName, @Nullable Object paramValue) {
        return network.get(paramName, paramValue);
    }
}
