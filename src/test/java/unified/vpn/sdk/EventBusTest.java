package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
    private volatile CountDownLatch delivered;

    @Test
    public void sentEventReachesEveryListenerUntilCancelled() throws Exception {
        EventBus bus = new EventBus(RuntimeEnvironment.getApplication());
        EventBus.Subscription subscription = bus.addListener(first::add);
        bus.addListener(event -> {
            second.add(event);
            delivered.countDown();
        });

        send(bus, new VpnStartedEvent("c"));
        assertEquals(1, first.size());
        assertEquals("c", ((VpnStartedEvent) first.get(0)).getCarrierId());
        assertEquals("c", ((VpnStartedEvent) second.get(0)).getCarrierId());

        subscription.cancel();
        send(bus, new RefreshEvent());
        assertEquals(1, first.size());
        assertTrue(second.get(1) instanceof RefreshEvent);
    }

    // Listeners are called in the order added, so once the second one has the event the first
    // would have had it too.
    private void send(EventBus bus, Parcelable event) throws InterruptedException {
        delivered = new CountDownLatch(1);
        bus.sendEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(delivered.await(5, TimeUnit.SECONDS));
    }
}
