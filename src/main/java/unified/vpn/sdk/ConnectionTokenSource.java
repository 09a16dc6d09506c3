/*
 * Holds what fetching a connection token draws on: Gson, an HTTP client factory, key-value
 * storage, settings, a config fetcher and an executor. The constructor only stores the six
 * references.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

public class ConnectionTokenSource {
    @NonNull
    public final Gson gson;
    @NonNull
    public final HttpClientFactory httpClientFactory;
    @NonNull
    public final KeyValueStorage storage;
    @NonNull
    public final VpnSettings settings;
    @NonNull
    public final ConfigFetcher configFetcher;
    @NonNull
    public final Executor executor;

    public ConnectionTokenSource(@NonNull Gson gson, @NonNull HttpClientFactory httpClientFactory, @NonNull KeyValueStorage storage,
                                 @NonNull VpnSettings settings, @NonNull ConfigFetcher configFetcher, @NonNull Executor executor) {
        this.gson = gson;
        this.httpClientFactory = httpClientFactory;
        this.storage = storage;
        this.settings = settings;
        this.configFetcher = configFetcher;
        this.executor = executor;
    }
}
