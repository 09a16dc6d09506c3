/*
 * Builds a fresh map of the client name and device model headers on every call, so a caller can
 * add or replace entries without affecting other calls.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers that every backend call carries.
 */
public class ClientHeaders {
    @NonNull
    public final CarrierListener carrierListener;
    @NonNull
    public final String clientName;
    @NonNull
    public final DeviceInfo deviceInfo;

    public ClientHeaders(@NonNull CarrierListener carrierListener, @NonNull String clientName, @NonNull DeviceInfo deviceInfo) {
        this.carrierListener = carrierListener;
        this.clientName = clientName;
        this.deviceInfo = deviceInfo;
    }

    @NonNull
    public Map<String, String> get() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Client", clientName);
        // The model is read from DeviceInfo each time get is called.
        headers.put("X-Device-Model", deviceInfo.getModel());
        return headers;
    }
}
