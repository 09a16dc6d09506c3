/*
 * Logs each error through the Logger first, then submits one onError task per listener to the
 * executor, in list order.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Hands each error to every ErrorListener on the dispatcher.
 */
public class ErrorNotifier {
    @NonNull
    public final List<ErrorListener> listeners;
    @NonNull
    public final EventBus eventBus;
    @NonNull
    public final Logger logger;
    @NonNull
    public final Executor executor;

    public ErrorNotifier(@NonNull List<ErrorListener> listeners, @NonNull EventBus eventBus,
                         @NonNull Logger logger, @NonNull Executor executor) {
        this.listeners = listeners;
        this.eventBus = eventBus;
        this.logger = logger;
        this.executor = executor;
    }

    public void notifyError(@NonNull VpnException e) {
        // Logging comes before dispatch, so the error is recorded even when no listener is
        // registered.
        logger.error(e);
        // The loop runs over the list passed to the constructor itself, not a copy. An empty list
        // means the error is only logged.
        for (ErrorListener listener : listeners) {
            executor.execute(() -> listener.onError(e));
        }
    }
}
