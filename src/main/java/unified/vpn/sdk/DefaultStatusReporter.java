/*
 * StatusReporter holding Gson, key-value storage, a carrier id, the event bus and two executors,
 * one for work and one for callbacks. The constructor only stores them, and the class declares no
 * methods of its own.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

public class DefaultStatusReporter implements StatusReporter {
    @NonNull
    public final Gson gson;
    @NonNull
    public final KeyValueStorage storage;
    @NonNull
    public final String carrierId;
    @NonNull
    public final EventBus eventBus;
    @NonNull
    public final Executor executor;
    @NonNull
    public final Executor callbackExecutor;

    public DefaultStatusReporter(@NonNull Gson gson, @NonNull KeyValueStorage storage, @NonNull String carrierId,
                                 @NonNull EventBus eventBus, @NonNull Executor executor, @NonNull Executor callbackExecutor) {
        this.gson = gson;
        this.storage = storage;
        this.carrierId = carrierId;
        this.eventBus = eventBus;
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
    }
}
