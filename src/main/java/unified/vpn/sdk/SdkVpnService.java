package unified.vpn.sdk;

import android.net.VpnService;

/**
 * The Android VPN service that the SDK's tunnel runs in.
 */
public class SdkVpnService extends VpnService implements SdkService {
}
