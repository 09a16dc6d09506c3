/*
 * Assembles and owns the per-carrier collaborators of the VPN SDK and exposes them through
 * CarrierController. The constructor pulls shared services from ServiceLocator, builds the backend
 * first, and then feeds that backend into the connection manager, the remote-config loader and the
 * config service. It subscribes to the EventBus, so events drive remote-config refreshes and
 * reconnect checks until clear() cancels the subscription and releases the connection manager.
 * Device-id lookups run on a background task and report through an ApiCallback.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import bolts.Task;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Per-carrier controller. Every part built here is scoped to the carrier id of its ClientInfo, and
 * events for other carriers are ignored.
 */
public class ConnectionController implements CarrierController {

    @NonNull
    public final ConnectionManager connectionManager;
    @NonNull
    public final VpnRemoteService backend;
    /**
     * Typed as RemoteConfig but holds the StatsProvider built in the constructor, and
     * getRemoteConfig returns it.
     */
    @NonNull
    public final RemoteConfig statsProvider;
    @NonNull
    public final DefaultStatusReporter statusReporter;
    @NonNull
    public final ConfigService configService;
    @NonNull
    public final ClientInfo clientInfo;
    @NonNull
    public final EventBus.Subscription subscription;
    @NonNull
    public final DeviceIdStorage deviceIdStorage;
    public final EventBus eventBus;

    public ConnectionController(@NonNull ClientInfo clientInfo,
            @NonNull ClientConfig clientConfig) {
        this.clientInfo = clientInfo;

        // These services come from the shared ServiceLocator, so every controller uses the same
        // instances; only the objects built below are per controller.
        final KeyValueStorage storage = ServiceLocator.getInstance().get(KeyValueStorage.class);
        final CarrierListener carrierListener = ServiceLocator.getInstance().get(CarrierListener.class);
        final ReconnectSettings reconnectSettings =
                ServiceLocator.getInstance().get(ReconnectSettings.class);
        this.deviceIdStorage = ServiceLocator.getInstance().get(DeviceIdStorage.class);
        this.eventBus = ServiceLocator.getInstance().get(EventBus.class);

        final Context context = VpnController.appContext();
        final String appVersion = AppVersionHelper.getVersion(VpnController.appContext());
        final String sdkVersion = "4.9.0";
        final DeviceInfo deviceInfo = ServiceLocator.getInstance().get(DeviceInfo.class);

        // Built before the other parts because VpnClient, the loader parameters and the config
        // service all take this backend.
        backend = BackendFactory.create(
                context,
                clientInfo,
                sdkVersion,
                appVersion,
                new ClientHeaders(carrierListener, "client", deviceInfo),
                ModeMapper.map(clientConfig.getMode())
        );
        connectionManager = new ConnectionManager(
                VpnController.appContext(),
                deviceInfo,
                new VpnClient(backend),
                clientInfo,
                carrierListener,
                eventBus,
                reconnectSettings,
                ModeMapper.map(clientConfig.getMode())
        );

        Gson gson = ServiceLocator.getInstance().get(Gson.class);
        // Each controller gives its reporter a new single-thread executor, so its reporting work
        // runs on a thread of its own.
        statusReporter = new DefaultStatusReporter(
                gson,
                storage,
                clientInfo.getCarrierId(),
                eventBus,
                Executors.newSingleThreadExecutor(),
                ModeMapper.map(clientConfig.getMode())
        );

        // Builds a sample IP rule and writes its Gson JSON to the "GSON" debug log; the rule is
        // not stored or used anywhere else.
        final Rule rule = new Rule.Builder()
                .type("ip")
                .source(RuleSource.Factory.of("test"))
                .destination(RuleDestination.Factory.of("test", "1"))
                .build();
        Logger.create("GSON").debug(gson.toJson(rule));

        final Map<String, Object> params = new HashMap<>();
        params.put("client", clientInfo);
        params.put("backend", backend);
        // The loader is created rather than fetched, with this client's info and backend. The
        // same instance backs StatsProvider and the refreshes in onEvent.
        RemoteConfigLoader remoteConfigLoader = ServiceLocator.getInstance().create(RemoteConfigLoader.class, params);
        RemoteConfigStorage remoteConfigStorage = ServiceLocator.getInstance().get(RemoteConfigStorage.class);
        // The repository reads the shared RemoteConfigStorage but is keyed by this carrier id, so
        // each carrier sees its own stored config.
        final RemoteConfigRepository remoteConfigRepository = new RemoteConfigRepository(
                gson,
                remoteConfigStorage,
                clientInfo.getCarrierId()
        );
        statsProvider = new StatsProvider(remoteConfigRepository, remoteConfigLoader);

        CarrierStorage carrierStorage = new CarrierStorage(storage, clientInfo.getCarrierId());
        // carrierStorage::load is passed as a method reference, not as a loaded value, so the
        // config service calls it itself.
        configService = ConfigModule.Companion.create(
                backend,
                gson,
                carrierStorage::load,
                storage,
                clientInfo.getCarrierId(),
                appVersion,
                sdkVersion
        );

        // The listener keeps the client info and the loader captured here. clear() cancels it.
        subscription = eventBus.addListener(event -> onEvent(clientInfo, remoteConfigLoader, event));
    }

    /**
     * Static accessor that ConnectionStateListener uses to reach the manager when it restarts the
     * VPN.
     */
    public static ConnectionManager connectionManagerOf(ConnectionController controller) {
        return controller.connectionManager;
    }

    /**
     * Reads "device_id" from the map returned by DeviceIdHelper for this carrier and base URL and
     * reports success even when the key is missing, with an empty id. If the lookup throws, the
     * exception leaves the method and the callback is not called. It returns null only so the
     * method fits the Callable that Task.callInBackground expects.
     */
    public final Object fetchDeviceId(@NonNull ApiCallback<DeviceIdInfo> callback) throws Exception {
        String deviceId = (String) DeviceIdHelper.create(
                        VpnController.appContext(),
                        deviceIdStorage
                )
                .getDeviceInfo(null, getCarrierId(), clientInfo.getBaseUrl())
                .get("device_id");
        if (deviceId != null) {
            callback.success(new DeviceIdInfo(deviceId));
        } else {
            callback.success(new DeviceIdInfo(""));
        }
        return null;
    }

    @Override
    @NonNull
    public String getCarrierId() {
        return clientInfo.getCarrierId();
    }

    @Override
    @NonNull
    public VpnControl getVpnControl() {
        return connectionManager;
    }

    @Override
    @NonNull
    public RemoteConfig getRemoteConfig() {
        return statsProvider;
    }

    @Override
    @NonNull
    public StatusReporter getStatusReporter() {
        return statusReporter;
    }

    @Override
    @NonNull
    public VpnRemoteService getBackend() {
        return backend;
    }

    @Override
    public void getDeviceId(@NonNull ApiCallback<DeviceIdInfo> callback) {
        // The returned Task is dropped, so an exception thrown by fetchDeviceId reaches neither
        // the caller nor the callback.
        Task.callInBackground(() -> fetchDeviceId(callback));
    }

    @NonNull
    @Override
    public ConfigService getConfigService() {
        return configService;
    }

    @Override
    public void clear() {
        // The subscription is cancelled before release, so onEvent cannot start new refreshes or
        // reconnects while the manager is being released.
        subscription.cancel();
        connectionManager.release();
    }

    /**
     * The two checks are independent. A VpnStartedEvent for this carrier refreshes remote config,
     * and a VpnStateChangedEvent whose ClientInfo, taken from the second element of the change
     * pair, has this carrier id asks VpnStateProvider for the current state and hands it to a
     * ConnectionStateListener. Events of any other type, or for another carrier id, change
     * nothing.
     */
    public final void onEvent(
            @NonNull ClientInfo clientInfo,
            @NonNull RemoteConfigLoader remoteConfigLoader,
            @NonNull Object event) {
        if (event instanceof VpnStartedEvent) {
            VpnStartedEvent startedEvent = (VpnStartedEvent) event;
            if (startedEvent.getCarrierId().equals(clientInfo.getCarrierId())) {
                // Passes 0L as the duration to the loader captured at construction, the same one
                // that backs StatsProvider.
                remoteConfigLoader.refresh(0L);
            }
        }

        if (event instanceof VpnStateChangedEvent) {
            VpnStateChangedEvent connectionStateChange = (VpnStateChangedEvent) event;
            if (!((ClientInfo) connectionStateChange.getChange().second).getCarrierId().equals(clientInfo.getCarrierId())) {
                return;
            }
            VpnStateProvider.getState(new ConnectionStateListener(this, connectionStateChange));
        }
    }
}
