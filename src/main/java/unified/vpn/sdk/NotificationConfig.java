/*
 * Immutable set of the channel id, title, text and small icon that a notification uses;
 * NotificationResProvider builds variants from a default one.
 */
package unified.vpn.sdk;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * What a notification shows and the channel it goes to.
 */
public class NotificationConfig {
    @NonNull
    public final String channelId;
    @NonNull
    public final String title;
    @NonNull
    public final String text;
    @DrawableRes
    public final int smallIcon;

    public NotificationConfig(@NonNull String channelId, @NonNull String title, @NonNull String text, @DrawableRes int smallIcon) {
        this.channelId = channelId;
        this.title = title;
        this.text = text;
        this.smallIcon = smallIcon;
    }
}
