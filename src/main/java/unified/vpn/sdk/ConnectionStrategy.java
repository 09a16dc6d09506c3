/*
 * Bundles what a connection strategy is built from: settings, interface detection, policy,
 * notification setup, storage, JSON, the event bus, a supplier of the SDK status and a scheduled
 * executor. The constructor stores each one in a public final field and runs no other logic.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import bolts.Task;

public class ConnectionStrategy {
    @NonNull
    public final VpnSettings settings;
    @NonNull
    public final InterfaceDetector interfaceDetector;
    @NonNull
    public final DefaultPolicy policy;
    @NonNull
    public final NotificationConfig notificationConfig;
    @NonNull
    public final StrategyStorage strategyStorage;
    @NonNull
    public final Gson gson;
    @NonNull
    public final EventBus eventBus;
    /**
     * Each get() call yields a bolts Task that completes with an SdkStatus. The constructor stores
     * the supplier without calling it.
     */
    @NonNull
    public final Supplier<Task<SdkStatus>> statusSource;
    @NonNull
    public final ScheduledExecutorService executor;

    public ConnectionStrategy(@NonNull VpnSettings settings, @NonNull InterfaceDetector interfaceDetector, @NonNull DefaultPolicy policy,
                              @NonNull NotificationConfig notificationConfig, @NonNull StrategyStorage strategyStorage, @NonNull Gson gson,
                              @NonNull EventBus eventBus, @NonNull Supplier<Task<SdkStatus>> statusSource,
                              @NonNull ScheduledExecutorService executor) {
        this.settings = settings;
        this.interfaceDetector = interfaceDetector;
        this.policy = policy;
        this.notificationConfig = notificationConfig;
        this.strategyStorage = strategyStorage;
        this.gson = gson;
        this.eventBus = eventBus;
        this.statusSource = statusSource;
        this.executor = executor;
    }
}
