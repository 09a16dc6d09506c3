/*
 * Builds system notifications from a NotificationConfig and makes sure its channel exists before
 * the notification is built. On Android O and later the builder is bound to the config's channel
 * id and a default-importance channel is registered, with a name and description taken from SDK
 * string resources. Earlier releases use the channel-less builder and create no channel.
 */
package unified.vpn.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public class NotificationHelper {

    @NonNull
    public final Context context;

    public NotificationHelper(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Notification buildNotification(@NonNull NotificationConfig config) {
        // The channel must exist before an O-or-later notification that names it is posted, so it
        // is created first on every build.
        createChannel(config.channelId);

        final Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, config.channelId);
        } else {
            builder = new Notification.Builder(context);
        }

        //noinspection deprecation
        builder
                .setContentTitle(config.title)
                .setContentText(config.text)
                .setSmallIcon(config.smallIcon);
        return builder.build();
    }

    /**
     * Does nothing below Android O. If the NotificationManager service lookup returns null, the
     * channel is skipped silently.
     */
    public final void createChannel(@NonNull String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String name = context.getResources().getString(SdkResources.Strings.ChannelText.NAME);
            final String description = context.getResources().getString(SdkResources.Strings.ChannelText.DESCRIPTION);
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            final NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);

            final NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
