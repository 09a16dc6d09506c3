/*
 * Thin wrapper that holds a context and forwards VPN service start and stop to
 * StartVPNServiceShadowActivity. The caller's cancellation source is passed to the start call
 * unchanged, and its task is returned as is.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import bolts.CancellationTokenSource;
import bolts.Task;

public class VpnServiceController {

    @NonNull
    public final Context context;

    public VpnServiceController(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Task<Void> startVpnService(@NonNull CancellationTokenSource cancellationTokenSource) {
        return StartVPNServiceShadowActivity.start(context, cancellationTokenSource);
    }

    public void stopVpnService() {
        StartVPNServiceShadowActivity.stop(context);
    }
}
