package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import bolts.Task;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Per-carrier controller. Every part built here is scoped to the carrier id in settings, and
 * events for other carriers are ignored.
 */
public class ConnectionController implements CarrierController {

    @NonNull
    public final ConnectionManager connectionManager;
    @NonNull
    public final VpnRemoteService backend;
    @NonNull
    public final RemoteConfig statsProvider;
    @NonNull
    public final DefaultStatusReporter statusReporter;
    @NonNull
    public final ConfigService serviceController;
    @NonNull
    public final ClientInfo settings;
    @NonNull
    public final EventBus.Subscription subscription;
    @NonNull
    public final DeviceIdStorage deviceIdStorage;
    public final EventBus eventBus;

    public ConnectionController(@NonNull ClientInfo settings,
            @NonNull ClientConfig clientConfig) {
        this.settings = settings;

        final KeyValueStorage storeHelper = ServiceLocator.getInstance().get(KeyValueStorage.class);
        final CarrierListener carrierListener = ServiceLocator.getInstance().get(CarrierListener.class);
        final ReconnectSettings reconnectDelayHolder =
                ServiceLocator.getInstance().get(ReconnectSettings.class);
        this.deviceIdStorage = ServiceLocator.getInstance().get(DeviceIdStorage.class);
        this.eventBus = ServiceLocator.getInstance().get(EventBus.class);

        final Context context = VpnController.appContext();
        final String appVersion = AppVersionHelper.getVersion(VpnController.appContext());
        final String sdkVersion = "4.9.0";
        final DeviceInfo deviceInfo = ServiceLocator.getInstance().get(DeviceInfo.class);

        // The backend, connection manager and status reporter all get the same mapped mode, so
        // they agree on how the client runs.
        backend = BackendFactory.create(
                context,
                settings,
                sdkVersion,
                appVersion,
                new ClientHeaders(carrierListener, "client", deviceInfo),
                ModeMapper.map(clientConfig.getMode())
        );
        connectionManager = new ConnectionManager(
                VpnController.appContext(),
                deviceInfo,
                new VpnClient(backend),
                settings,
                carrierListener,
                eventBus,
                reconnectDelayHolder,
                ModeMapper.map(clientConfig.getMode())
        );

        Gson jsonHelper = ServiceLocator.getInstance().get(Gson.class);
        statusReporter = new DefaultStatusReporter(
                jsonHelper,
                storeHelper,
                settings.getCarrierId(),
                eventBus,
                Executors.newSingleThreadExecutor(),
                ModeMapper.map(clientConfig.getMode())
        );

        final Rule request = new Rule.Builder()
                .type("ip")
                .source(RuleSource.Factory.of("test"))
                .destination(RuleDestination.Factory.of("test", "1"))
                .build();
        Logger.create("GSON").debug(jsonHelper.toJson(request));

        final Map<String, Object> params = new HashMap<>();
        params.put("client", settings);
        params.put("backend", backend);
        // The loader is created rather than fetched, with this client's settings and backend. The
        // same instance backs StatsProvider and the refreshes in onEvent.
        RemoteConfigLoader statsRegistry = ServiceLocator.getInstance().create(RemoteConfigLoader.class, params);
        RemoteConfigStorage statsBase = ServiceLocator.getInstance().get(RemoteConfigStorage.class);
        final RemoteConfigRepository network = new RemoteConfigRepository(
                jsonHelper,
                statsBase,
                settings.getCarrierId()
        );
        statsProvider = new StatsProvider(network, statsRegistry);

        CarrierStorage carrierIdProvider = new CarrierStorage(storeHelper, settings.getCarrierId());
        serviceController = ConfigModule.Companion.create(
                backend,
                jsonHelper,
                carrierIdProvider::load,
                storeHelper,
                settings.getCarrierId(),
                appVersion,
                sdkVersion
        );

        // The listener keeps settings and the loader captured here. clear() cancels it.
        subscription = eventBus.addListener(o -> onEvent(settings, statsRegistry, o));
    }

    public static ConnectionManager connectionManagerOf(ConnectionController controller) {
        return controller.connectionManager;
    }

    /**
     * Runs synchronously and always reports success, with an empty id when no device_id is
     * present. Exceptions from the lookup propagate to the caller, not to the callback.
     */
    public final Object fetchDeviceId(@NonNull ApiCallback<DeviceIdInfo> callback) throws Exception {
        String deviceId = (String) DeviceIdHelper.create(
                        VpnController.appContext(),
                        deviceIdStorage
                )
                .getDeviceInfo(null, getCarrierId(), settings.getBaseUrl())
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
        return settings.getCarrierId();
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
        Task.callInBackground(() -> fetchDeviceId(callback));
    }

    @NonNull
    @Override
    public ConfigService getConfigService() {
        return serviceController;
    }

    @Override
    public void clear() {
        // Cancel first so that no further event can start the VPN through a released connection
        // manager.
        subscription.cancel();
        connectionManager.release();
    }

    /**
     * A VPN start for this carrier triggers a config refresh with duration 0. A state change for
     * this carrier asks for the current state, and the listener may reconnect.
     */
    public final void onEvent(
            @NonNull ClientInfo settings,
            @NonNull RemoteConfigLoader statsRegistry,
            @NonNull Object event) {
        if (event instanceof VpnStartedEvent) {
            VpnStartedEvent VpnStartEvent = (VpnStartedEvent) event;
            if (VpnStartEvent.getCarrierId().equals(settings.getCarrierId())) {
                statsRegistry.refresh(0L);
            }
        }

        if (event instanceof VpnStateChangedEvent) {
            VpnStateChangedEvent connectionStateChange = (VpnStateChangedEvent) event;
            // The second element of the change pair is cast to ClientInfo; only its carrier id is
            // used for filtering.
            if (!((ClientInfo) connectionStateChange.getChange().second).getCarrierId().equals(settings.getCarrierId())) {
                return;
            }
            VpnStateProvider.getState(new ConnectionStateListener(this, connectionStateChange));
        }
    }
}
