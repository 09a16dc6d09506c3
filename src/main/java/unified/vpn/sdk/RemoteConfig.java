/*
 * Declares one carrier's remote-config operations: listening for changes, replacing values,
 * refreshing with a duration, reading the last update time and looking up a value.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Remote config values of one carrier.
 */
public interface RemoteConfig {
    @NonNull
    Cancellable listen(@NonNull ChangeListener listener);

    void update(@NonNull Map<String, Object> params);

    void refresh(long duration, @NonNull StatusCallback callback);

    long getLastUpdated();

    @Nullable
    Object get(@NonNull String paramName, @Nullable Object paramValue);
}
