package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * Everything one carrier needs: its backend, VPN control, status reporting and configs.
 */
public interface CarrierController {
    @NonNull
    String getCarrierId();

    @NonNull
    VpnControl getVpnControl();

    @NonNull
    RemoteConfig getRemoteConfig();

    @NonNull
    StatusReporter getStatusReporter();

    @NonNull
    VpnRemoteService getBackend();

    void getDeviceId(@NonNull ApiCallback<DeviceIdInfo> callback);

    @NonNull
    ConfigService getConfigService();

    void clear();
}
