/*
 * Groups the VPN settings, event bus, notification config, interface detector and executor passed
 * to its constructor as public final fields. It has no methods and checks none of them for null.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public class StateFactory {
    @NonNull
    public final VpnSettings settings;
    @NonNull
    public final EventBus eventBus;
    @NonNull
    public final NotificationConfig notificationConfig;
    @NonNull
    public final InterfaceDetector interfaceDetector;
    @NonNull
    public final Executor executor;

    public StateFactory(@NonNull VpnSettings settings, @NonNull EventBus eventBus, @NonNull NotificationConfig notificationConfig,
                        @NonNull InterfaceDetector interfaceDetector, @NonNull Executor executor) {
        this.settings = settings;
        this.eventBus = eventBus;
        this.notificationConfig = notificationConfig;
        this.interfaceDetector = interfaceDetector;
        this.executor = executor;
    }
}
