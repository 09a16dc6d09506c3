/*
 * Listener contract for VPN state changes and for VPN errors delivered as VpnException messages.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface VpnEventListener {
    void onStateChanged(@NonNull VpnState connectionState);

    void onMessage(@NonNull VpnException vpnException);
}
