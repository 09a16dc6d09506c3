/*
 * Reads and writes one carrier's remote config through RemoteConfigStorage, with Gson turning the
 * whole parameter map into one JSON string and back. update replaces everything stored for the
 * carrier and stamps the save time, and get parses the stored text again on each call.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The stored remote config of one carrier.
 */
public class RemoteConfigRepository {
    @NonNull
    public final Gson gson;
    @NonNull
    public final RemoteConfigStorage storage;
    @NonNull
    public final String carrierId;

    public RemoteConfigRepository(@NonNull Gson gson, @NonNull RemoteConfigStorage storage, @NonNull String carrierId) {
        this.gson = gson;
        this.storage = storage;
        this.carrierId = carrierId;
    }

    public void update(@NonNull Map<String, Object> params) {
        storage.save(carrierId, gson.toJson(params));
    }

    public long getLastUpdated() {
        return storage.getLastUpdated(carrierId);
    }

    /**
     * The stored value of the name, or the given default when it has none.
     */
    @Nullable
    public Object get(@NonNull String paramName, @Nullable Object defaultValue) {
        // Gson turns JSON numbers into Double here, so a stored {"limit": 3} comes back from
        // get("limit", 0) as 3.0.
        Map<String, Object> values = gson.fromJson(storage.load(carrierId), new TypeToken<Map<String, Object>>() {
        }.getType());
        if (values == null) {
            values = new HashMap<>();
        }
        Object value = values.get(paramName);
        // A missing key and a key stored as JSON null both give the default.
        return value == null ? defaultValue : value;
    }
}
