/*
 * Returns the default config as it is, or builds a named copy of it.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * The notification configs of the SDK, by name.
 */
public class NotificationResProvider {
    @NonNull
    public final NotificationConfig defaultConfig;

    public NotificationResProvider(@NonNull NotificationConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    @NonNull
    public NotificationConfig getDefault() {
        return defaultConfig;
    }

    @NonNull
    public NotificationConfig get(@NonNull String name) {
        // Every call makes a new config that keeps the default's title, text and icon but uses the
        // name as the channel id. For example, get("alerts") gives the channel id alerts.
        return new NotificationConfig(name, defaultConfig.title, defaultConfig.text, defaultConfig.smallIcon);
    }
}
