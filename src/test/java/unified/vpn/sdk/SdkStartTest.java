/*
 * Drives the SDK through EventFacade and VpnController under Robolectric. It covers start-up
 * status, connecting and listening, tag cancellation and dropped tunnels, request builders, stored
 * settings and request callbacks, logging and the callback scheduler. Before each test, setUp
 * initializes the facade and hooks a recorder onto the controller's event bus. After each test,
 * tearDown puts callbacks back on UI mode. The static helpers await, waitFor and idle are also
 * used by SdkExample; they poll by draining the main looper until a condition holds or five
 * seconds pass.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    private Context context;
    /**
     * Records every event seen on the controller's bus, kept in a thread-safe list since delivery
     * may come from another thread. awaitEvent scans this list.
     */
    private final List<Object> busEvents = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Initialization stores the application context, which the first test reads back through
        // appContext().
        EventFacade.initialize(context);
        VpnController.instance().eventBus.addListener(busEvents::add);
    }

    @After
    public void tearDown() {
        // Resets the scheduler so a test that moved callbacks to a background thread doesn't leave
        // later tests there.
        VpnController.scheduleOn(ClientConfig.Mode.UI);
    }

    @Test
    public void startAnswersAndStatusBeforeConnectIsEmpty() {
        assertSame(context, VpnController.appContext());
        SdkStatus status = await(EventFacade::observeStatus);
        // Status is available straight after initialize with no session. The server is compared
        // with the empty config by address, not by identity.
        assertEquals(ServerConfig.empty().getAddress(), status.server.getAddress());
        assertEquals("", status.name);
        assertEquals("", status.serverName);
        assertEquals(VpnState.IDLE, status.state);
        assertNull(status.connectionStatus);
        assertNull(status.lastConfig);
    }

    @Test
    public void connectReachesRegisteredListenersOnlyAndStatusShowsSession() {
        List<VpnState> heard = new ArrayList<>();
        List<VpnState> unregistered = new ArrayList<>();
        List<Parcelable> events = new ArrayList<>();
        EventFacade.registerVpnEventListener(stateListener(heard));
        VpnEventListener removed = stateListener(unregistered);
        EventFacade.registerVpnEventListener(removed);
        // A listener that is registered and then unregistered must hear nothing, which the
        // unregistered list confirms after connect.
        EventFacade.unregisterVpnEventListener(removed);
        // The generic listener receives raw Parcelable events, and exactly one arrives for this
        // connect.
        EventFacade.registerEventListener(events::add);

        VpnController.instance().connect("session-1", new ConnectionRequest("hydra", "de"), ClientConfig.builder().build());
        // Draining the looper delivers the state change and the event to the registered listeners.
        idle();
        // Listeners hear a single CONNECTED with no intermediate state.
        assertEquals(Collections.singletonList(VpnState.CONNECTED), heard);
        assertTrue(unregistered.isEmpty());
        assertEquals(1, events.size());
        // The same start also reaches the bus as a VpnStartedEvent.
        awaitEvent(VpnStartedEvent.class);

        SdkStatus status = await(EventFacade::observeStatus);
        assertEquals("session-1", status.name);
        assertEquals("de", status.serverName);
        assertEquals("hydra", status.protocol);
        assertEquals(VpnState.CONNECTED, status.state);
        assertEquals("hydra", status.connectionStatus.getProtocol());
        // lastConfig is JSON text that includes the requested country, and the first entry in the
        // status log is the connect call.
        assertTrue(status.lastConfig.contains("\"de\""));
        assertEquals("connect", status.vpnStatus.getEntries().get(0).getMessage());

        assertEquals(VpnState.CONNECTED, await(EventFacade::observeState));
        assertEquals("de", await(EventFacade::observeConnectionStatus).getConnections().get(0).getDomain());
        // The session info keeps the name passed to connect as its start arguments.
        assertEquals("session-1", await(EventFacade::observeSessionInfo).startArguments.name);
    }

    @Test
    public void droppedTunnelReachesErrorListenersAndCancelTagStopsOnlyItsSession() {
        List<VpnException> errors = new ArrayList<>();
        EventFacade.registerErrorListener(errors::add);
        VpnController.instance().connect("tag-a", new ConnectionRequest("hydra", "us"), ClientConfig.builder().build());
        // Cancelling a tag that no session uses leaves the connection up. Only the matching tag
        // drops the state to IDLE.
        EventFacade.cancelTag("tag-b");
        assertEquals(VpnState.CONNECTED, await(EventFacade::observeState));
        EventFacade.cancelTag("tag-a");
        assertEquals(VpnState.IDLE, await(EventFacade::observeState));

        VpnController.instance().connect("tag-a", new ConnectionRequest("hydra", "us"), ClientConfig.builder().build());
        // Reaches through the config repository to its remote and simulates the tunnel failing.
        // The exception should reach the error listeners unchanged and return the state to IDLE.
        VpnController.instance().configRepository.remote.dropTunnel(new VpnException("gone"));
        idle();
        assertEquals("gone", errors.get(0).getMessage());
        assertEquals(VpnState.IDLE, await(EventFacade::observeState));

        EventFacade.clearAll();
        VpnController controller = VpnController.instance();
        assertTrue(controller.stateListeners.isEmpty() && controller.eventListeners.isEmpty() && controller.errorListeners.isEmpty());
    }

    @Test
    public void buildersHoldWhatWasPassed() {
        ConnectionRequest request = new ConnectionRequest("hydra", "fr");
        ClientConfig mode = ClientConfig.builder().setMode(ClientConfig.Mode.BACKGROUND).build();
        // The plain builder has no group tag. Each overload keeps exactly the request and mode
        // objects it is given, compared by identity.
        assertNull(EventFacade.getBuilder().groupTag);
        assertEquals("g", EventFacade.getBuilderForTag("g").groupTag);
        RequestBuilder full = EventFacade.getBuilderForTagAndMode("g", request, mode);
        assertSame(request, full.request);
        assertSame(mode, full.mode);
        assertSame(request, EventFacade.getBuilderForRequest(request).request);
        assertSame(mode, EventFacade.getBuilderForRequestAndMode(request, mode).mode);
    }

    @Test
    public void settingsAreKeptAndRequestsCompleteWithTheirEvents() throws Exception {
        VpnController.instance().setProfile("work");
        // The static kill-switch and auto-reconnect setters are stored as the strings true and
        // false, read back through the registered KeyValueStorage.
        VpnController.setKillSwitch(true);
        VpnController.setAutoReconnect(false);
        VpnController.setExcludedApps(Collections.singletonList("com.example.bank"));
        KeyValueStorage storage = ServiceLocator.getInstance().get(KeyValueStorage.class);
        assertEquals("work", storage.getString(VpnSettings.KEY_PROFILE, ""));
        assertEquals("true", storage.getString(VpnSettings.KEY_KILL_SWITCH, ""));
        assertEquals("false", storage.getString(VpnSettings.KEY_AUTO_RECONNECT, ""));
        // The excluded apps are stored in a single string, so the check is only that the package
        // appears somewhere in it.
        assertTrue(storage.getString(VpnSettings.KEY_EXCLUDED_APPS, "").contains("com.example.bank"));

        EventFacade.requestSettingsWith(new SettingsRequest(Collections.singletonMap("dns", "1")));
        AtomicReference<Boolean> completed = new AtomicReference<>();
        StatusCallback servers = new StatusCallback() {
            @Override
            public void complete() {
                completed.set(true);
            }

            @Override
            public void failure(@NonNull VpnException e) {
                completed.set(false);
            }
        };
        // Both requests complete only when the looper is drained below, after which the servers
        // callback must have reported success.
        EventFacade.requestServersWith(Collections.singletonList(new ServerRequest("s1")), servers);
        AtomicReference<EventSource> source = new AtomicReference<>();
        // The cast selects the Consumer overload of observeEvents. The source it receives should
        // be the controller's own event bus.
        VpnController.observeEvents((Consumer<EventSource>) source::set);
        idle();
        assertEquals(Boolean.TRUE, completed.get());
        // A failed request reaches failure(), not complete().
        VpnController.completeOnSuccess(servers, Task.forError(new IllegalStateException("down")));
        assertEquals(Boolean.FALSE, completed.get());
        assertSame(VpnController.instance().eventBus, source.get());
        // These events are searched for in the whole recorded history, so their order and which
        // request sent them are not checked.
        awaitEvent(RefreshEvent.class);
        awaitEvent(StopEvent.class);
    }

    @Test
    public void logLevelAndEntryHandlerReachTheDelegate() {
        List<DefaultLogDelegate.Entry> entries = new ArrayList<>();
        // The cast selects the Consumer overload, so log entries are collected into the list.
        VpnController.setTokenSource((Consumer<DefaultLogDelegate.Entry>) entries::add);
        // With the level at WARN, the info line is dropped and the warning is formatted with its
        // argument before it reaches the handler.
        EventFacade.setLogLevel(Log.WARN);
        Logger logger = Logger.create("test");
        logger.info("dropped");
        logger.warning("kept %d", 1);
        assertEquals(1, entries.size());
        assertEquals("kept 1", entries.get(0).message);

        // Registering a LogConfig that names this class makes a newly built controller create that
        // class by name and wrap it in a LogDelegateWrapper.
        ServiceLocator.getInstance().register(LogConfig.class, new LogConfig(RecordingDelegate.class.getName()));
        VpnController controller = new VpnController(context);
        assertTrue(((LogDelegateWrapper) controller.logDelegate).delegate instanceof RecordingDelegate);
    }

    @Test
    public void scheduleOnMovesCallbacks() {
        AtomicReference<Thread> thread = new AtomicReference<>();
        // BACKGROUND mode moves callbacks off the main looper, so the loop below never drains the
        // looper and only records which thread ran the callback.
        VpnController.scheduleOn(ClientConfig.Mode.BACKGROUND);
        EventFacade.observeState(callback(state -> thread.set(Thread.currentThread())));
        long end = System.currentTimeMillis() + 5000;
        // Busy-waits for up to five seconds. Without any looper draining, the callback can only
        // arrive if it runs on another thread.
        while (thread.get() == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertNotNull(thread.get());
        assertFalse(thread.get() == Looper.getMainLooper().getThread());
    }

    /**
     * Does nothing, because only its type is checked after the controller creates it from the
     * LogConfig.
     */
    public static class RecordingDelegate implements LogDelegate {
        @Override
        public void log(int level, @NonNull String tag, @NonNull String message, @Nullable Throwable throwable) {
        }

        @Override
        public void setLogLevel(int level) {
        }
    }

    /**
     * Records every state change and ignores messages.
     */
    private static VpnEventListener stateListener(List<VpnState> states) {
        return new VpnEventListener() {
            @Override
            public void onStateChanged(@NonNull VpnState state) {
                states.add(state);
            }

            @Override
            public void onMessage(@NonNull VpnException e) {
            }
        };
    }

    /**
     * Adapts a Consumer to ApiCallback. failure rethrows the VpnException, so a failed call raises
     * an error instead of being silently dropped.
     */
    static <T> ApiCallback<T> callback(Consumer<T> consumer) {
        return new ApiCallback<T>() {
            @Override
            public void success(@NonNull T response) {
                consumer.accept(response);
            }

            @Override
            public void failure(@NonNull VpnException e) {
                throw e;
            }
        };
    }

    /** Calls an observe method and runs the main looper until its callback has the value. */
    static <T> T await(Consumer<ApiCallback<T>> call) {
        AtomicReference<T> ref = new AtomicReference<>();
        call.accept(callback(ref::set));
        // A null result counts as not yet arrived, so a callback that delivered null would make
        // the wait time out.
        waitFor(() -> ref.get() != null);
        return ref.get();
    }

    private void awaitEvent(Class<?> type) {
        // isInstance also matches subclasses, and any earlier event of the type in this test
        // counts.
        waitFor(() -> busEvents.stream().anyMatch(type::isInstance));
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void waitFor(BooleanSupplier condition) {
        // Each pass drains the main looper and then yields so other threads can make progress. The
        // final assert turns a timeout into a test failure.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs the tasks queued on the main looper up to the moment of the call.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
