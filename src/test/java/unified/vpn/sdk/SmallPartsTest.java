/*
 * Runs unit checks on small SDK helpers under Robolectric. These cover BypassFilter's enable gate,
 * a Socket wrapper over a file descriptor, ExecutorDelegate's hand-off to an executor, and
 * ForwardingTimeout's delegation and swapping. They also cover TlsConfigurator at the test's API
 * level and UriChangeObserver's path filtering and cancellation. Tests that record calls share the
 * calls list, which starts empty in each test because JUnit creates a new instance per test
 * method.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import forwarding.ForwardingTimeout;
import forwarding.Timeout;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    private final List<Object> calls = new ArrayList<>();

    @Test
    public void bypassFilterGatesItsDelegate() throws Exception {
        // The filter starts disabled, so neither call should reach the delegate. Once enabled, it
        // forwards each call and returns the delegate's answer.
        BypassFilter filter = new BypassFilter(false, new SocketBypass() {
            @Override
            public boolean bypassDescriptor(ParcelFileDescriptor fileDescriptor) {
                calls.add(fileDescriptor);
                return true;
            }

            @Override
            public boolean bypassSocket(int socketFd) {
                calls.add(socketFd);
                return true;
            }
        }, "tag");
        // A real descriptor is opened on a temp file so the filter has an actual
        // ParcelFileDescriptor to pass through.
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(File.createTempFile("fd_", null), ParcelFileDescriptor.MODE_READ_ONLY);
        assertFalse(filter.bypassSocket(5));
        assertFalse(filter.bypassDescriptor(pfd));
        assertTrue(calls.isEmpty());

        filter.setEnabled(true);
        assertTrue(filter.bypassSocket(5));
        assertTrue(filter.bypassDescriptor(pfd));
        // pfd stays open: closing it under Robolectric on Java 17 needs java.io opened to reflection.
        assertEquals(List.of(5, pfd), calls);
    }

    @Test
    public void fileDescriptorSocketWrapsWithoutOwning() throws Exception {
        try (FileOutputStream out = new FileOutputStream(File.createTempFile("fd_", null))) {
            // Wraps the stream's descriptor. Closing the socket must leave that descriptor valid
            // and writable, because the stream still owns it and closes it at the end of the try
            // block.
            Socket socket = new Sockets.FileDescriptorSocket(out.getFD());
            assertFalse(socket.isConnected());
            assertTrue(socket.getReuseAddress());
            socket.close();
            assertTrue(out.getFD().valid());
            out.write(1);
        }
    }

    @Test
    public void executorDelegateDeliversOnItsExecutor() {
        List<Runnable> queued = new ArrayList<>();
        // send only hands a task to the executor, which here just adds it to a list. Nothing is
        // delivered until that queued runnable is run by hand.
        new ExecutorDelegate(calls::add, queued::add).send("hello");
        assertTrue(calls.isEmpty());
        queued.get(0).run();
        assertEquals(List.of("hello"), calls);
    }

    @Test
    public void forwardingTimeoutForwardsAndSwaps() throws Exception {
        Timeout first = new Timeout();
        ForwardingTimeout forwarding = new ForwardingTimeout(first);
        // Setters on the forwarding timeout change the wrapped one, and its getters read back the
        // wrapped values.
        forwarding.timeout(5);
        assertEquals(5, first.timeoutNanos());
        assertEquals(5, forwarding.timeoutNanos());
        // A 1 ns deadline has passed after the 1 ms sleep, so throwIfReached must throw
        // InterruptedIOException.
        forwarding.deadline(1, TimeUnit.NANOSECONDS);
        assertTrue(first.hasDeadline());
        assertTrue(forwarding.hasDeadline());
        assertEquals(first.deadlineNanos(), forwarding.deadlineNanos());
        Thread.sleep(1);
        try {
            forwarding.throwIfReached();
            fail();
        } catch (InterruptedIOException expected) {
        }
        forwarding.clearTimeout();
        forwarding.clearDeadline();
        assertEquals(0, first.timeoutNanos());
        assertFalse(first.hasDeadline());

        Timeout second = new Timeout();
        // setDelegate returns the same forwarder, allowing chained calls. Afterwards changes go to
        // the new delegate, and the old one stays at 0.
        assertSame(forwarding, forwarding.setDelegate(second));
        assertSame(second, forwarding.delegate());
        forwarding.timeout(7);
        assertEquals(7, second.timeoutNanos());
        assertEquals(0, first.timeoutNanos());
    }

    @Test
    public void tlsConfiguratorLeavesBuilderAloneFromApi22() {
        OkHttpClient plain = new OkHttpClient.Builder().build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // At the API level Robolectric runs here, the call leaves the builder unchanged. The
        // connection specs and socket factory class therefore match those of a builder it never
        // touched.
        TlsConfigurator.enableTls12(builder);
        OkHttpClient client = builder.build();
        assertEquals(plain.connectionSpecs(), client.connectionSpecs());
        assertSame(plain.sslSocketFactory().getClass(), client.sslSocketFactory().getClass());
    }

    @Test
    public void uriChangeObserverReportsItsSegmentUntilCancelled() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://unified.vpn.sdk.test/config");
        // The observer reports only changes under its base URI whose extra path segment matches
        // its own, and it passes that segment to the callback.
        UriChangeObserver observer = new UriChangeObserver(RuntimeEnvironment.getApplication(), uri, "carrier", calls::add);

        resolver.notifyChange(uri.buildUpon().appendPath("other").build(), null);
        resolver.notifyChange(uri.buildUpon().appendPath("carrier").build(), null);
        // Content change notifications reach the observer through the main looper, so the looper
        // is drained before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("carrier"), calls);

        // After cancel, the same change is ignored and the list keeps its single call.
        observer.cancel();
        resolver.notifyChange(uri.buildUpon().appendPath("carrier").build(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
    }
}
