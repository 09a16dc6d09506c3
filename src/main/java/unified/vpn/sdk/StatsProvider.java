/*
 * Implements RemoteConfig by splitting the work between two parts: stored values, updates and the
 * last-update time go to the carrier's RemoteConfigRepository, while change listening and
 * refreshes go to the RemoteConfigLoader. ConnectionController builds it with the same loader that
 * its EventBus listener refreshes, so listeners registered here also see refreshes started by VPN
 * events.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class StatsProvider implements RemoteConfig {

    @NonNull
    public final RemoteConfigRepository repository;
    public RemoteConfigLoader loader;

    public StatsProvider(
            @NonNull RemoteConfigRepository repository,
            @NonNull RemoteConfigLoader loader) {
        this.repository = repository;
        this.loader = loader;
    }

    @Override
    @NonNull
    public Cancellable listen(@NonNull ChangeListener listener) {
        return loader.listen(listener);
    }

    @Override
    public void update(@NonNull Map<String, Object> params) {
        repository.update(params);
    }

    @Override
    public void refresh(long duration, @NonNull StatusCallback callback) {
        // TaskCallbacks.toContinuation turns the loader's refresh task into calls on the given
        // StatusCallback.
        loader.refresh(duration).continueWith(TaskCallbacks.toContinuation(callback));
    }

    @Override
    public long getLastUpdated() {
        return repository.getLastUpdated();
    }

    @Nullable
    @Override
    public Object get(@NonNull String paramName, @Nullable Object paramValue) {
        return repository.get(paramName, paramValue);
    }
}
