package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Starts and stops the VPN service through StartVPNServiceShadowActivity using this context.
 */
public class VpnServiceController {

    @NonNull
    public final Context context;

    public VpnServiceController(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public r.l_2<Void> startVpnService(@NonNull r.e_2 cancellationTokenSource) {
        return StartVPNServiceShadowActivity.start(context, cancellationTokenSource);
    }

    public void stopVpnService() {
        StartVPNServiceShadowActivity.stop(context);
    }
}
