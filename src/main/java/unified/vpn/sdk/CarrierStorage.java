/*
 * Keeps one token per carrier in key-value storage, under a key built from the carrier id: carrier
 * abc uses unified.vpn.sdk.carrier.abc.token. load returns an empty string when nothing has been
 * saved.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * What is stored for one carrier: the user's access token.
 */
public class CarrierStorage {
    @NonNull
    public final KeyValueStorage storage;
    @NonNull
    public final String carrierId;

    public CarrierStorage(@NonNull KeyValueStorage storage, @NonNull String carrierId) {
        this.storage = storage;
        this.carrierId = carrierId;
    }

    @NonNull
    public String load() {
        return storage.getString(key(), "");
    }

    public void save(@NonNull String token) {
        storage.edit().putString(key(), token).apply();
    }

    @NonNull
    private String key() {
        return "unified.vpn.sdk.carrier." + carrierId + ".token";
    }
}
