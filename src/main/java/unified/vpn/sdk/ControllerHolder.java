package unified.vpn.sdk;

import androidx.annotation.Nullable;

/**
 * Holds the one VpnController that SdkApi.initialize created.
 */
public final class ControllerHolder {
    @Nullable
    public static volatile VpnController controller;
}
