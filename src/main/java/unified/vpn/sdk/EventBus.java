package unified.vpn.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Broadcast-based bus. Events go out as an Intent broadcast and come back to every registered
 * EventObserver through EventReceiver.
 */
public class EventBus implements EventSource {

    @NonNull
    public static final String EXTRA_OBJECT = "extra:object";

    public final @NonNull
    List<EventObserver> listeners;
    public final @NonNull
    Context context;

    public EventBus(@NonNull Context context) {
        this.context = context;
        this.listeners = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction(actionName(context));
        ReceiverRegistrar.register(
                context,
                new EventReceiver(),
                filter,
                true
        );
    }

    /**
     * Scoped by package name. For example, "com.example.app" gives
     * "com.example.app.events.actions".
     */
    public final String actionName(@NonNull Context context) {
        return context.getPackageName() + ".events.actions";
    }

    public class EventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Task.callInBackground(() -> {
                // The lock is held for the whole dispatch, so addListener and removeListener on
                // other threads wait until it finishes. The loop runs over a copy, so an observer
                // that adds or removes listeners from onEvent on this thread does not break it.
                synchronized (EventBus.this.listeners) {
                    // This is null when the intent carries no extra.
                    Parcelable event = intent.getParcelableExtra(EXTRA_OBJECT);
                    for (EventObserver receiver : new ArrayList<>(EventBus.this.listeners)) {
                        receiver.onEvent(event);
                    }
                }
                return null;
            });
        }
    }

    /**
     * The event must be Parcelable because it travels inside the broadcast intent, which only
     * this app's own package receives.
     */
    public void sendEvent(@NonNull Parcelable event) {
        Intent intent = new Intent(actionName(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OBJECT, event);
        context.sendBroadcast(intent);
    }

    /**
     * Adding the same observer twice delivers each event twice. cancel removes one occurrence, and
     * calling it again is harmless.
     */
    @NonNull
    public Subscription addListener(@NonNull EventObserver listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        return () -> removeListener(listener);
    }

    public void removeListener(@NonNull EventObserver listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public interface Subscription {
        void cancel();
    }
}
