/*
 * Adds three listeners to one EventBus, sends an event and drains the main looper, then cancels
 * one subscription and sends a second event. The test checks that each live listener receives each
 * event, and that a listener cancelling itself during dispatch gets only the first event. It also
 * checks that the broadcast intent is limited to the app's package. The fields hold what each
 * listener received so the assertions can run after dispatch.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    private final List<Parcelable> first = new CopyOnWriteArrayList<>();
    private final List<Parcelable> second = new CopyOnWriteArrayList<>();
    private final List<Parcelable> once = new CopyOnWriteArrayList<>();
    /**
     * Held in a field so the lambda can cancel its own subscription, and assigned before any event
     * is sent.
     */
    private EventBus.Subscription oneShot;
    /**
     * Replaced on each send and counted down from a listener, so it is volatile to keep the new
     * latch visible to whichever thread runs that listener.
     */
    private volatile CountDownLatch delivered;

    @Test
    public void sentEventReachesEveryListenerUntilCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventBus bus = new EventBus(app);
        EventBus.Subscription subscription = bus.addListener(first::add);
        // A one-shot listener cancels itself while the event is being dispatched.
        oneShot = bus.addListener(event -> {
            once.add(event);
            oneShot.cancel();
        });
        bus.addListener(event -> {
            second.add(event);
            delivered.countDown();
        });

        send(bus, new VpnStartedEvent("c"));
        assertEquals(1, first.size());
        assertEquals("c", ((VpnStartedEvent) first.get(0)).getCarrierId());
        assertEquals("c", ((VpnStartedEvent) second.get(0)).getCarrierId());
        // Only this app's package receives the broadcast.
        assertEquals(app.getPackageName(), shadowOf(app).getBroadcastIntents().get(0).getPackage());

        // After this cancel, first stays at one item and the one-shot listener stays at one. The
        // still-subscribed third listener receives the RefreshEvent as its second item.
        subscription.cancel();
        send(bus, new RefreshEvent());
        assertEquals(1, first.size());
        assertEquals(1, once.size());
        assertTrue(second.get(1) instanceof RefreshEvent);
    }

    // Listeners are called in the order added, so once the second one has the event the first
    // would have had it too.
    private void send(EventBus bus, Parcelable event) throws InterruptedException {
        // A fresh latch is needed for each event because a CountDownLatch can't be reset once it
        // reaches zero.
        delivered = new CountDownLatch(1);
        bus.sendEvent(event);
        // Runs the work queued on the main looper before waiting, so delivery that depends on the
        // looper happens within the wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
    }
}
