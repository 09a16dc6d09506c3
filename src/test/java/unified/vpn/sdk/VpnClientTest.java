/*
 * Runs VpnClient against BackendStub through BackendFactory, ClientHeaders and the Binder mode
 * mapping. setUp registers a Gson from GsonParser and a KeyValueStorage in the ServiceLocator
 * before building the backend, and tearDown stops the stub. Each client method returns a bolts
 * Task, and the tests block on it through done or await. The tests cover calls before and after
 * authentication, and check which method and path each call style reaches on the stub.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import bolts.Task;
import unified.vpn.sdk.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class VpnClientTest {
    private BackendStub stub;
    private VpnClient client;

    @Before
    public void setUp() throws Exception {
        ServiceLocator.getInstance().register(Gson.class, new GsonParser().gson);
        stub = new BackendStub();
        Context context = RuntimeEnvironment.getApplication();
        ServiceLocator.getInstance().register(KeyValueStorage.class, new KeyValueStorage(context));
        client = new VpnClient(BackendFactory.create(context, new ClientInfo("carrier", stub.baseUrl()), "4.9.0", "1.0",
                new ClientHeaders(new CarrierListener(), "test-client", new DeviceInfo(context)), ModeMapper.map(ClientConfig.Mode.BINDER)));
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    private static <T> Task<T> done(Task<T> task) throws InterruptedException {
        // Fails the test if the task hasn't finished within ten seconds. The task is returned
        // whether it succeeded or faulted, so callers can inspect its error.
        assertTrue(task.waitForCompletion(10, TimeUnit.SECONDS));
        return task;
    }

    private static <T> T await(Task<T> task) throws InterruptedException {
        // Turns a faulted task into an AssertionError carrying the cause, so a backend error fails
        // the test with its message.
        if (done(task).isFaulted()) {
            throw new AssertionError(task.getError());
        }
        return task.getResult();
    }

    @Test
    public void userCallsAnswerForTheAuthenticatedUser() throws Exception {
        // Before authenticate, the user call fails as UnauthorizedResponse with code 401, while
        // checkPermission answers false instead of failing.
        Exception error = done(client.getUser()).getError();
        assertTrue(error instanceof UnauthorizedResponse);
        assertEquals(401, ((BaseError) error).getCode());
        assertFalse(await(client.checkPermission()));

        // After authenticating as alice, getUser returns the same access token and permission is
        // granted.
        User user = await(client.authenticate(new AuthRequest("firebase", "alice"), new Bundle()));
        assertTrue(user.getSubscriber().toString().contains("alice"));
        assertEquals(user.getAccessToken(), await(client.getUser()).getAccessToken());
        assertTrue(await(client.checkPermission()));

        // A value posted to /settings comes back from getSettings.
        await(client.sendRequest("/settings", Collections.singletonMap("theme", "dark")));
        assertEquals("dark", await(client.getSettings()).getValues().get("theme"));
    }

    @Test
    public void methodCallsReachTheBackend() throws Exception {
        // With no servers section the stub answers 404. After putSection, the list call returns
        // the stored content.
        assertEquals(404, ((BaseError) done(client.getServerList()).getError()).getCode());
        stub.putSection("servers", "[\"de-1\"]", "s1");
        assertEquals("[\"de-1\"]", await(client.getServerList()).getContent());

        // /echo reports the method and params it received: callTyped sends GET and requestTyped
        // sends POST. The space in the value arrives intact.
        Map<?, ?> called = await(client.callTyped("/echo", Collections.singletonMap("q", "a b"), Map.class));
        assertEquals("GET", called.get("method"));
        assertEquals(Collections.singletonMap("q", "a b"), called.get("params"));
        Map<?, ?> requested = await(client.requestTyped("/echo", Collections.singletonMap("b", "2"), Map.class));
        assertEquals("POST", requested.get("method"));
        assertEquals(Collections.singletonMap("b", "2"), requested.get("params"));

        await(client.sendRequestNoResult("/log", Collections.singletonMap("n", "1")));
        await(client.startWithParams("/start", Collections.singletonMap("country", "de")));
        List<String> messages = new ArrayList<>();
        for (StatusEntry entry : await(client.getStatus()).getEntries()) {
            messages.add(entry.getMessage());
        }
        // The status log lists every request in order. Both server-list calls appear, including
        // the one that failed with 404.
        assertEquals(Arrays.asList("GET /servers", "GET /servers", "GET /echo", "POST /echo", "POST /log", "POST /start", "GET /status"), messages);
    }
}
