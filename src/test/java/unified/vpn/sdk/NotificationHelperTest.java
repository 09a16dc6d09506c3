/*
 * Verifies that building a notification from a NotificationConfig also registers a channel under
 * the config's channel id. The channel is named and described from SDK string resources. The
 * notification itself carries the config's title and text in its extras.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void buildNotificationCreatesNamedChannelAndCarriesConfigText() {
        Context context = RuntimeEnvironment.getApplication();
        Notification notification = new NotificationHelper(context).buildNotification(
                new NotificationConfig("vpn-channel", "Connected", "Tunnel is up", android.R.drawable.stat_sys_warning));

        // The channel is read back from the system NotificationManager, so this passes only if
        // buildNotification created it.
        NotificationChannel channel = context.getSystemService(NotificationManager.class).getNotificationChannel("vpn-channel");
        // Checking against both the resource lookup and the literal text pins the resource id as
        // well as the current wording.
        assertEquals(context.getString(SdkResources.Strings.ChannelText.NAME), channel.getName().toString());
        assertEquals("VPN status", channel.getName().toString());
        assertEquals("Shows whether the VPN is connected", channel.getDescription());
        assertEquals("vpn-channel", notification.getChannelId());
        assertEquals("Connected", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tunnel is up", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
