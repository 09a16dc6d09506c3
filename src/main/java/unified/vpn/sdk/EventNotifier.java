/*
 * Submits one onEvent task per registered listener to the executor, in list order, and passes the
 * same event object to each listener.
 */
package unified.vpn.sdk;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Hands each event to every EventListener on the dispatcher.
 */
public class EventNotifier {
    @NonNull
    public final List<EventListener> listeners;
    @NonNull
    public final Logger logger;
    @NonNull
    public final Executor executor;

    public EventNotifier(@NonNull List<EventListener> listeners, @NonNull Logger logger, @NonNull Executor executor) {
        this.listeners = listeners;
        this.logger = logger;
        this.executor = executor;
    }

    /**
     * With an empty listener list the call does nothing.
     */
    public void notifyEvent(@NonNull Parcelable event) {
        for (EventListener listener : listeners) {
            executor.execute(() -> listener.onEvent(event));
        }
    }
}
