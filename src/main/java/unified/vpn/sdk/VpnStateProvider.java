package unified.vpn.sdk;

import androidx.annotation.NonNull;

public final class VpnStateProvider {

    /**
     * Delivers the current VPN state on the dispatcher.
     */
    public static void getState(@NonNull ApiCallback<VpnState> callback) {
        VpnController.instance().configRepository.getState()
                .continueWith(CallbackAdapter.of(callback), VpnController.dispatcher);
    }
}
