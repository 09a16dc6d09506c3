/*
 * Drives a ConnectionController for carrier c1 against a BackendStub under Robolectric. It checks
 * the types of the controller's components, the stored device id, remote-config updates and
 * listener notifications. It also checks how VpnStartedEvent and dropped tunnels trigger refreshes
 * and reconnects until clear. Asynchronous results are awaited with SdkStartTest.waitFor, while
 * idle drains the main looper and sleeps briefly to check for work that must not happen.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unified.vpn.sdk.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ConnectionControllerTest {

    private BackendStub stub;
    private ConnectionController controller;

    @Before
    public void setUp() throws Exception {
        EventFacade.initialize(RuntimeEnvironment.getApplication());
        stub = new BackendStub();
        // Carrier id c1 is the one that the events in the tests below are matched against.
        controller = new ConnectionController(new ClientInfo("c1", stub.baseUrl()),
                ClientConfig.builder().setMode(ClientConfig.Mode.BINDER).build());
    }

    @After
    public void tearDown() {
        controller.clear();
        stub.stop();
    }

    @Test
    public void partsOfTheCarrierAnswer() {
        assertEquals("c1", controller.getCarrierId());
        assertTrue(controller.getBackend() instanceof BackendClient);
        assertTrue(controller.getVpnControl() instanceof ConnectionManager);
        assertTrue(controller.getStatusReporter() instanceof DefaultStatusReporter);
        assertTrue(controller.getConfigService() instanceof CarrierConfig);
        assertTrue(controller.getRemoteConfig() instanceof StatsProvider);
    }

    @Test
    public void deviceIdIsTheStoredOne() {
        AtomicReference<DeviceIdInfo> info = new AtomicReference<>();
        // The id arrives asynchronously, so the test polls until the reference is set.
        controller.getDeviceId(SdkStartTest.callback(info::set));
        SdkStartTest.waitFor(() -> info.get() != null);
        assertEquals(ServiceLocator.getInstance().get(DeviceIdStorage.class).getDeviceId(), info.get().getDeviceId());
        // A length of 36 fits the hyphenated UUID form: 32 hex digits plus 4 hyphens.
        assertEquals(36, info.get().getDeviceId().length());
    }

    @Test
    public void remoteConfigUpdatesRefreshesAndNotifiesUntilCancelled() {
        RemoteConfig config = controller.getRemoteConfig();
        List<String> changes = new CopyOnWriteArrayList<>();
        // Listeners receive the carrier id, as the first recorded change shows.
        Cancellable listening = config.listen(changes::add);

        // The update applies at once: the value can be read right away, unknown keys fall back to
        // the default, and getLastUpdated becomes positive.
        config.update(Collections.singletonMap("limit", "5"));
        assertEquals("5", config.get("limit", "none"));
        assertEquals("none", config.get("other", "none"));
        assertTrue(config.getLastUpdated() > 0);
        SdkStartTest.waitFor(() -> changes.size() == 1);
        assertEquals("c1", changes.get(0));

        stub.putRemote("c1", "limit", "7");
        AtomicReference<Boolean> done = new AtomicReference<>();
        // refresh pulls the stub's value 7, and the callback reports true on complete and false on
        // failure.
        config.refresh(0, status(done));
        SdkStartTest.waitFor(() -> done.get() != null);
        assertTrue(done.get());
        assertEquals("7", config.get("limit", "none"));
        SdkStartTest.waitFor(() -> changes.size() == 2);

        // After cancel, the next update must not notify; idle runs queued main-looper work so that
        // a late notification would show up.
        listening.cancel();
        config.update(Collections.singletonMap("limit", "9"));
        idle();
        assertEquals(2, changes.size());
    }

    @Test
    public void startedEventRefreshesAndDroppedSessionReconnectsUntilCleared() {
        RemoteConfig config = controller.getRemoteConfig();
        List<String> refreshes = new CopyOnWriteArrayList<>();
        config.listen(refreshes::add);
        stub.putRemote("c1", "limit", "3");
        // An event for another carrier, c2, must leave c1's config untouched.
        VpnController.instance().eventBus.sendEvent(new VpnStartedEvent("c2"));
        idle();
        assertEquals("none", config.get("limit", "none"));
        // The event for c1 does refresh, which picks up limit 3 from the stub.
        VpnController.instance().eventBus.sendEvent(new VpnStartedEvent("c1"));
        SdkStartTest.waitFor(() -> "3".equals(config.get("limit", "none")));

        RemoteVpnService remote = VpnController.instance().configRepository.remote;
        AtomicReference<Boolean> started = new AtomicReference<>();
        // Starting through c1's connection manager records c1 as the carrier in the service's
        // start arguments.
        ConnectionController.connectionManagerOf(controller).startVpn(
                new SessionConfig("s1", new ConnectionRequest("hydra", "de"), "other"), status(started));
        SdkStartTest.waitFor(() -> started.get() != null);
        assertEquals(VpnState.CONNECTED, remote.getState().getResult());
        assertEquals("c1", remote.getStartArguments().getResult().clientInfo.getCarrierId());

        // Dropping the tunnel makes the controller reconnect, and the stored session keeps tag s1
        // while its reason becomes "a_network".
        remote.dropTunnel(new VpnException("lost"));
        SdkStartTest.waitFor(() -> remote.getState().getResult() == VpnState.CONNECTED);
        SessionConfig session = VpnController.instance().settings.getSessionConfig().getResult();
        assertEquals("a_network", session.reason);
        assertEquals("s1", session.tag);

        // The explicit event, the start and the reconnect each refreshed once; let them all land.
        SdkStartTest.waitFor(() -> refreshes.size() == 3);
        // After clear, neither the event nor a dropped tunnel has any effect: over 40 idle rounds
        // the service stays IDLE, limit stays 3 and no refresh is added.
        controller.clear();
        stub.putRemote("c1", "limit", "4");
        VpnController.instance().eventBus.sendEvent(new VpnStartedEvent("c1"));
        remote.dropTunnel(new VpnException("lost"));
        for (int i = 0; i < 40; i++) {
            idle();
        }
        assertEquals(VpnState.IDLE, remote.getState().getResult());
        assertEquals("3", config.get("limit", "none"));
        assertEquals(3, refreshes.size());
    }

    /**
     * Turns a StatusCallback into a flag: true on complete, false on failure and null while
     * pending.
     */
    private static StatusCallback status(AtomicReference<Boolean> done) {
        return new StatusCallback() {
            @Override
            public void complete() {
                done.set(true);
            }

            @Override
            public void failure(@NonNull VpnException e) {
                done.set(false);
            }
        };
    }

    /**
     * Runs queued main-looper tasks, then sleeps 5 ms so background work can progress.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
