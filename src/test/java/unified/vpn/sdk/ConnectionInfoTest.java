/*
 * Checks that ConnectionInfo and LongPair come back equal after a write to and read from an
 * Android Parcel. It also checks how ConnectionInfo turns its domain and IP list into IpEntry
 * values, including an empty IP list and an empty domain. Robolectric supplies the Parcel
 * implementation on the JVM.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionInfoTest {

    /**
     * Writes the value, then rewinds to position 0 so the creator reads from the first written
     * byte rather than past the end. The parcel is recycled only after the copy has been built.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void survivesParcel() {
        ConnectionInfo info = new ConnectionInfo("d", Arrays.asList("1.1.1.1", "2.2.2.2"));
        assertEquals(info, roundTrip(info, ConnectionInfo.CREATOR));

        LongPair pair = roundTrip(new LongPair(1, 2), LongPair.CREATOR);
        assertEquals(1, pair.getX());
        assertEquals(2, pair.getY());
    }

    @Test
    public void ipEntries() {
        // Each IP in the list becomes one entry, in list order, and each entry carries the shared
        // domain.
        List<IpEntry> entries = new ConnectionInfo("d", Arrays.asList("a", "b")).getIpEntries();
        assertEquals(2, entries.size());
        assertEquals("a", entries.get(0).ip);
        assertEquals("b", entries.get(1).ip);
        assertEquals("d", entries.get(1).domain);

        // With no IPs but a domain, one entry with an empty IP still carries the domain, and
        // getFirstIp falls back to the empty string.
        ConnectionInfo noIps = new ConnectionInfo("d", Collections.emptyList());
        entries = noIps.getIpEntries();
        assertEquals(1, entries.size());
        assertEquals("", entries.get(0).ip);
        assertEquals("d", entries.get(0).domain);
        assertEquals("", noIps.getFirstIp());

        // When the domain is empty as well, no entry is produced at all.
        assertTrue(new ConnectionInfo("", Collections.emptyList()).getIpEntries().isEmpty());
    }
}
