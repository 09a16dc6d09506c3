/*
 * The id lives in KeyValueStorage under KEY_DEVICE_ID, so every instance built on the same storage
 * returns the same id.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Keeps one random id for this device, made on first use.
 */
public class DeviceIdStorage {
    public static final String KEY_DEVICE_ID = "unified.vpn.sdk.device.id";

    @NonNull
    public final KeyValueStorage storage;

    public DeviceIdStorage(@NonNull KeyValueStorage storage) {
        this.storage = storage;
    }

    /**
     * synchronized, so two threads making the first call on this instance cannot each create a
     * different UUID.
     */
    @NonNull
    public synchronized String getDeviceId() {
        String id = storage.getString(KEY_DEVICE_ID, "");
        // An empty string means no id has been stored yet.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            // The write is asynchronous, but this method returns the same id that it stores.
            storage.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
