/*
 * Immutable wrapper of one device id string, readable through the field or the getter.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class DeviceIdInfo {
    @NonNull
    public final String deviceId;

    public DeviceIdInfo(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }
}
