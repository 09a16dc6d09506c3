/*
 * Holds what network-state tracking depends on and remembers the status carried by the last
 * ConnectionStatusEvent given to handle. Each handle call overwrites lastStatus, so only the most
 * recent status is kept and older ones are gone.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ScheduledExecutorService;

public class NetworkStateProvider {
    @NonNull
    public final Context context;
    @NonNull
    public final EventBus eventBus;
    @NonNull
    public final VpnSettings settings;
    @NonNull
    public final OperatorNameSearcher operatorNameSearcher;
    @NonNull
    public final TaskExecutor taskExecutor;
    @NonNull
    public final LocationInfoProvider locationInfoProvider;
    @NonNull
    public final ScheduledExecutorService executor;
    /**
     * Null until the first handle call. It is volatile so readers on other threads see the latest
     * status without locking.
     */
    @Nullable
    public volatile ConnectionStatus lastStatus;

    public NetworkStateProvider(@NonNull Context context, @NonNull EventBus eventBus, @NonNull VpnSettings settings,
                                @NonNull OperatorNameSearcher operatorNameSearcher, @NonNull TaskExecutor taskExecutor,
                                @NonNull LocationInfoProvider locationInfoProvider, @NonNull ScheduledExecutorService executor) {
        this.context = context;
        this.eventBus = eventBus;
        this.settings = settings;
        this.operatorNameSearcher = operatorNameSearcher;
        this.taskExecutor = taskExecutor;
        this.locationInfoProvider = locationInfoProvider;
        this.executor = executor;
    }

    /**
     * Keeps the connection status of the last event.
     */
    public void handle(@NonNull ConnectionStatusEvent event) {
        // The event's status object itself is kept, not a copy, so the connection list inside it
        // is the same list the event carried.
        lastStatus = event.status;
    }
}
