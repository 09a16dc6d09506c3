/*
 * Starts VPN sessions for a single carrier. It copies the caller's SessionConfig, puts this
 * manager's carrier id on the copy and hands it to the settings of the VpnController instance.
 * Once release has set the released flag, it is never cleared, and later starts fail through the
 * callback instead.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Starts sessions of one carrier on the VPN service.
 */
public class ConnectionManager implements VpnControl {
    @NonNull
    public final Context context;
    @NonNull
    public final DeviceInfo deviceInfo;
    @NonNull
    public final VpnClient vpnClient;
    @NonNull
    public final ClientInfo clientInfo;
    @NonNull
    public final CarrierListener carrierListener;
    @NonNull
    public final EventBus eventBus;
    @NonNull
    public final ReconnectSettings reconnectSettings;
    @NonNull
    public final Executor executor;
    /**
     * The flag is volatile, so a release on one thread is seen by startVpn on another without
     * locking. A start that has already passed the check still goes ahead.
     */
    private volatile boolean released;

    public ConnectionManager(@NonNull Context context, @NonNull DeviceInfo deviceInfo, @NonNull VpnClient vpnClient,
                             @NonNull ClientInfo clientInfo, @NonNull CarrierListener carrierListener, @NonNull EventBus eventBus,
                             @NonNull ReconnectSettings reconnectSettings, @NonNull Executor executor) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.vpnClient = vpnClient;
        this.clientInfo = clientInfo;
        this.carrierListener = carrierListener;
        this.eventBus = eventBus;
        this.reconnectSettings = reconnectSettings;
        this.executor = executor;
    }

    /**
     * Starts the session for this carrier; after release it fails instead.
     */
    public void startVpn(@NonNull SessionConfig session, @NonNull StatusCallback callback) {
        if (released) {
            callback.failure(new VpnException("Connection manager released"));
            return;
        }
        // The copy keeps the caller's tag and request but replaces the carrier id, so the same
        // SessionConfig passed to two managers starts under each one's own carrier. The reason is
        // copied separately because the constructor does not take it.
        SessionConfig carrierSession = new SessionConfig(session.tag, session.request, clientInfo.getCarrierId());
        carrierSession.setReason(session.reason);
        VpnController.instance().settings.startSession(carrierSession, callback);
    }

    public void release() {
        released = true;
    }
}
