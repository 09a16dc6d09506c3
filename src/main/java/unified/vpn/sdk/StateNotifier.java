/*
 * notifyState logs the transition, queues one task per listener on the executor, and then sends
 * the bus event from the caller's thread. The event is sent without waiting for the queued tasks,
 * so listeners may run before or after it, depending on the executor. The three steps always run
 * in that order.
 */
package unified.vpn.sdk;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Tells each VpnEventListener the new state on the dispatcher and puts the change on the EventBus.
 */
public class StateNotifier {
    @NonNull
    public final List<VpnEventListener> listeners;
    @NonNull
    public final EventBus eventBus;
    @NonNull
    public final Logger logger;
    @NonNull
    public final Executor executor;

    /**
     * The listener list is stored as passed, not copied, so later changes to it change who is
     * notified.
     */
    public StateNotifier(@NonNull List<VpnEventListener> listeners, @NonNull EventBus eventBus,
                         @NonNull Logger logger, @NonNull Executor executor) {
        this.listeners = listeners;
        this.eventBus = eventBus;
        this.logger = logger;
        this.executor = executor;
    }

    public void notifyState(@NonNull VpnState previous, @NonNull VpnState current, @NonNull ClientInfo clientInfo) {
        logger.debug("State changed %s -> %s", previous, current);
        for (VpnEventListener listener : listeners) {
            // Listeners get only the new state, while the event below carries the previous state
            // instead.
            executor.execute(() -> listener.onStateChanged(current));
        }
        // The event pairs the previous state, not the current one, with the session's ClientInfo.
        eventBus.sendEvent(new VpnStateChangedEvent(new Pair<>(previous, clientInfo)));
    }
}
