/*
 * Builds a new map on every call from the persistent id in DeviceIdStorage plus the caller's
 * carrier id, base URL and optional access token.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The device description that goes with backend calls.
 */
public class DeviceIdHelper {
    @NonNull
    public final Context context;
    @NonNull
    public final DeviceIdStorage storage;

    public DeviceIdHelper(@NonNull Context context, @NonNull DeviceIdStorage storage) {
        this.context = context;
        this.storage = storage;
    }

    @NonNull
    public static DeviceIdHelper create(@NonNull Context context, @NonNull DeviceIdStorage storage) {
        return new DeviceIdHelper(context, storage);
    }

    @NonNull
    public Map<String, Object> getDeviceInfo(@Nullable String accessToken, @NonNull String carrierId, @NonNull String baseUrl) {
        // A new HashMap is made per call, so a caller can add entries without affecting any other
        // result.
        Map<String, Object> info = new HashMap<>();
        // On the first call this may create and save the device id.
        info.put("device_id", storage.getDeviceId());
        info.put("carrier_id", carrierId);
        info.put("base_url", baseUrl);
        // A null token leaves the access_token key out rather than mapping it to null. A call with
        // null gives three keys; a call with a token gives four.
        if (accessToken != null) {
            info.put("access_token", accessToken);
        }
        return info;
    }
}
