/*
 * Wires up the SDK's shared objects and exposes static calls that forward to the VpnController
 * created during setup. initialize builds one Gson, one KeyValueStorage, one EventBus and one
 * RemoteVpnService, registers them and the objects built from them in ServiceLocator, and then
 * creates the controller. The listener methods add to or remove from the controller's collections,
 * the observe methods hand a listener to the controller or attach it to a controller task, and the
 * getBuilder methods only wrap their arguments.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.List;

/**
 * The SDK's entry points behind EventFacade. initialize must run first; every other method works on
 * the VpnController it created.
 */
public final class SdkApi {

    /**
     * It is synchronized so two callers cannot interleave registrations. Calling it again replaces
     * every registered instance, since ServiceLocator.register overwrites by type, and it also
     * replaces the controller.
     */
    public static synchronized void initialize(@NonNull Context context) {
        // Only the application context is passed on, so nothing here holds on to an Activity given
        // as the context.
        Context appContext = context.getApplicationContext();
        ServiceLocator locator = ServiceLocator.getInstance();
        Gson gson = new GsonParser().gson;
        // This one store backs VpnSettings, DeviceIdStorage and RemoteConfigStorage, so their keys
        // share one namespace; RemoteConfigStorage keeps to its own key prefixes.
        KeyValueStorage storage = new KeyValueStorage(appContext);
        EventBus eventBus = new EventBus(appContext);
        // VpnSettings and ConfigRepository get this same remote service instance.
        RemoteVpnService remote = new RemoteVpnService();
        locator.register(Gson.class, gson);
        locator.register(KeyValueStorage.class, storage);
        locator.register(EventBus.class, eventBus);
        locator.register(VpnSettings.class, new VpnSettings(remote, storage, eventBus, gson));
        locator.register(ConfigRepository.class, new ConfigRepository(remote));
        locator.register(CredentialsParser.class, new CredentialsParser(gson));
        locator.register(ServerListProvider.class, new ServerListProvider());
        locator.register(SignatureVerifier.class, new SignatureVerifier());
        locator.register(LocationInfoProvider.class, new LocationInfoProvider());
        // The channel name and description are read once, here, from SdkResources string ids
        // through the application context.
        locator.register(NotificationResProvider.class, new NotificationResProvider(new NotificationConfig("vpn",
                appContext.getString(SdkResources.Strings.ChannelText.NAME),
                appContext.getString(SdkResources.Strings.ChannelText.DESCRIPTION),
                android.R.drawable.stat_sys_warning)));
        locator.register(HttpClientFactory.class, new HttpClientFactory());
        locator.register(StaticConfig.class, new StaticConfig());
        locator.register(OperatorNameSearcher.class, new OperatorNameSearcher());
        locator.register(TaskExecutor.class, new TaskExecutor());
        locator.register(ListenableExecutorFactory.class, new ListenableExecutorFactory());
        locator.register(LogConfig.class, new LogConfig(null));
        locator.register(CarrierListener.class, new CarrierListener());
        locator.register(ReconnectSettings.class, new ReconnectSettings());
        locator.register(DeviceIdStorage.class, new DeviceIdStorage(storage));
        locator.register(DeviceInfo.class, new DeviceInfo(appContext));
        // RemoteConfigLoader's constructor fetches this from the locator, so a loader built before
        // initialize fails with IllegalStateException.
        locator.register(RemoteConfigStorage.class, new RemoteConfigStorage(appContext, storage));
        // The controller is created last, after every registration above is in place.
        ControllerHolder.controller = new VpnController(appContext);
    }

    public static void setLogLevel(int level) {
        VpnController.setProtocolId(level);
    }

    public static void observeState(@NonNull ApiCallback<VpnState> listener) {
        VpnStateProvider.getState(listener);
    }

    /**
     * The listener is attached as one continuation of the task from getSessionInfo, adapted by
     * CallbackAdapter and run on VpnController.dispatcher; it runs once, when that task completes.
     */
    public static void observeSessionInfo(@NonNull ApiCallback<SessionInfo> listener) {
        VpnController.instance().configRepository.getSessionInfo()
                .continueWith(CallbackAdapter.of(listener), VpnController.dispatcher);
    }

    /**
     * Follows the same pattern as observeSessionInfo, for the connection status task.
     */
    public static void observeConnectionStatus(@NonNull ApiCallback<ConnectionStatus> listener) {
        VpnController.instance().configRepository.getConnectionStatus()
                .continueWith(CallbackAdapter.of(listener), VpnController.dispatcher);
    }

    public static void observeStatus(@NonNull ApiCallback<SdkStatus> listener) {
        VpnController.instance().observeStatus(listener);
    }

    /**
     * Listeners go into collections held by the current controller, and clearAll empties them.
     */
    public static void addVpnEventListener(@NonNull VpnEventListener listener) {
        VpnController.instance().stateListeners.add(listener);
    }

    public static void removeVpnEventListener(@NonNull VpnEventListener listener) {
        VpnController.instance().stateListeners.remove(listener);
    }

    public static void addEventListener(@NonNull EventListener listener) {
        VpnController.instance().eventListeners.add(listener);
    }

    public static void removeEventListener(@NonNull EventListener listener) {
        VpnController.instance().eventListeners.remove(listener);
    }

    public static void addErrorListener(@NonNull ErrorListener listener) {
        VpnController.instance().errorListeners.add(listener);
    }

    public static void removeErrorListener(@NonNull ErrorListener listener) {
        VpnController.instance().errorListeners.remove(listener);
    }

    /**
     * The getBuilder methods send nothing; each wraps its arguments in a RequestBuilder and leaves
     * the parts it does not take null.
     */
    @NonNull
    public static RequestBuilder getBuilder() {
        return new RequestBuilder(null, null, null);
    }

    @NonNull
    public static RequestBuilder getBuilderForTag(@NonNull String groupTag) {
        return new RequestBuilder(groupTag, null, null);
    }

    @NonNull
    public static RequestBuilder getBuilderForTagAndMode(@NonNull String groupTag, @NonNull ConnectionRequest request,
                                                         @NonNull ClientConfig mode) {
        return new RequestBuilder(groupTag, request, mode);
    }

    @NonNull
    public static RequestBuilder getBuilderForRequest(@NonNull ConnectionRequest request) {
        return new RequestBuilder(null, request, null);
    }

    @NonNull
    public static RequestBuilder getBuilderForRequestAndMode(@NonNull ConnectionRequest request, @NonNull ClientConfig mode) {
        return new RequestBuilder(null, request, mode);
    }

    public static void requestServers(@NonNull List<ServerRequest> requests, @NonNull StatusCallback statusCallback) {
        VpnController.requestServers(requests, statusCallback);
    }

    public static void requestSettings(@NonNull SettingsRequest request) {
        VpnController.requestSettings(request);
    }

    /**
     * Drops every listener that SdkApi registered.
     */
    public static void clearAll() {
        // Empties the three listener collections, then clears the controller's single listener
        // slot through setListener(null).
        VpnController controller = VpnController.instance();
        controller.stateListeners.clear();
        controller.eventListeners.clear();
        controller.errorListeners.clear();
        controller.setListener(null);
    }

    /**
     * Stops the running session when it was started under this tag.
     */
    public static void cancelTag(@NonNull String tag) {
        VpnController controller = VpnController.instance();
        // The check runs when the start arguments resolve. onSuccess skips it when that task fails
        // or is cancelled, so nothing is stopped then.
        controller.configRepository.getStartArguments().onSuccess(task -> {
            VpnStartArguments arguments = task.getResult();
            // Null start arguments mean there is no session to stop. The tag must equal the stored
            // name exactly, so a session started as "main" is not stopped by cancelTag("Main").
            if (arguments != null && arguments.name.equals(tag)) {
                controller.configRepository.remote.stop();
            }
            return null;
        });
    }
}
