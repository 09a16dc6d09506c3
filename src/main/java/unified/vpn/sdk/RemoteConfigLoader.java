package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import bolts.Task;

/**
 * Loads one carrier's remote config from its backend into RemoteConfigStorage. Made through
 * ServiceLocator.create with "client" (ClientInfo) and "backend" (VpnRemoteService).
 */
public class RemoteConfigLoader {
    public static final String CONFIG_PATH = "/config/remote";

    @NonNull
    public final ClientInfo clientInfo;
    @NonNull
    public final VpnRemoteService backend;
    @NonNull
    public final RemoteConfigStorage storage;
    @NonNull
    public final Gson gson;

    public RemoteConfigLoader(@NonNull Map<String, Object> params) {
        this.clientInfo = (ClientInfo) params.get("client");
        this.backend = (VpnRemoteService) params.get("backend");
        this.storage = ServiceLocator.getInstance().get(RemoteConfigStorage.class);
        this.gson = ServiceLocator.getInstance().get(Gson.class);
    }

    /**
     * Hears each change of this carrier's stored config until cancelled.
     */
    @NonNull
    public Cancellable listen(@NonNull ChangeListener listener) {
        return new UriChangeObserver(storage.context, storage.uri, clientInfo.getCarrierId(), listener);
    }

    /**
     * Loads the config unless the stored one is younger than duration milliseconds.
     */
    @NonNull
    public Task<Void> refresh(long duration) {
        String carrierId = clientInfo.getCarrierId();
        if (duration > 0 && System.currentTimeMillis() - storage.getLastUpdated(carrierId) < duration) {
            return Task.forResult(null);
        }
        Map<String, String> params = new HashMap<>();
        params.put("carrier_id", carrierId);
        CallbackHelpers.ValueCallback<Map> callback = new CallbackHelpers.ValueCallback<>();
        backend.typedCall(CONFIG_PATH, params, Map.class, callback);
        return callback.toFuture().onSuccess(task -> {
            storage.save(carrierId, gson.toJson(task.getResult()));
            return null;
        });
    }
}
