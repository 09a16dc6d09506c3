/*
 * Central SDK controller. Its constructor pulls shared services from ServiceLocator, builds the
 * credentials source and the three notifiers, and then adds the parts that belong to the primary
 * process or to the service process. buildStatusTask assembles status snapshots by passing one
 * SdkStatus.Builder through four repository queries in a fixed order, with every apply step
 * running on the static single-thread executor. The listener lists are given to the notifiers on
 * configRepository.remote. Most static methods reach the live controller through instance() and
 * deliver callbacks through the switchable dispatcher.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.Task;
import com.google.gson.Gson;
import okhttp3.ConnectionPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class VpnController {

    @NonNull
    public static final Logger LOG = Logger.create("UnifiedSDK");

    @NonNull
    public final Context context;
    @NonNull
    public final ConfigRepository configRepository;
    @NonNull
    public final VpnSettings settings;
    @NonNull
    public final LogDelegate logDelegate;
    @NonNull
    public final EventBus eventBus;
    public final Gson gson;
    @NonNull
    public final SwitchableCredentialsSource credentialsSource;

    /**
     * Single worker thread that runs the apply step of every status flow, so each builder is
     * changed by one thread at a time.
     */
    @NonNull
    public static final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Executor for callbacks to the app. It starts on the UI thread and scheduleOn swaps it. The
     * same object is given to the notifiers and used by observeStatus and requestServers.
     */
    @NonNull
    public static final SwitchableExecutor dispatcher = new SwitchableExecutor(Task.UI_THREAD_EXECUTOR);

    /**
     * Copy-on-write lists allow listeners to be added or removed while another thread iterates
     * them. These lists are passed to the state, event and error notifiers in the constructor.
     */
    public final @NonNull
    List<VpnEventListener> stateListeners = new CopyOnWriteArrayList<>();

    public final @NonNull
    List<EventListener> eventListeners = new CopyOnWriteArrayList<>();

    public final @NonNull
    List<ErrorListener> errorListeners = new CopyOnWriteArrayList<>();

    public @Nullable
    ControllerListener listener;


    public VpnController(@NonNull Context context) {
        this.context = context;

        // All dependencies below are read from ServiceLocator at construction time, so they must
        // already be registered there when a controller is created.
        KeyValueStorage storage = ServiceLocator.getInstance().get(KeyValueStorage.class);
        settings = ServiceLocator.getInstance().get(VpnSettings.class);
        configRepository = ServiceLocator.getInstance().get(ConfigRepository.class);
        eventBus = ServiceLocator.getInstance().get(EventBus.class);
        gson = ServiceLocator.getInstance().get(Gson.class);

        CredentialsParser credentialsParser = ServiceLocator.getInstance().get(CredentialsParser.class);
        ServerListProvider serverListProvider = ServiceLocator.getInstance().get(ServerListProvider.class);
        SignatureVerifier signatureVerifier = ServiceLocator.getInstance().get(SignatureVerifier.class);
        ConnectionTokenSource connectionTokenSource = createConnectionTokenSource(
                context,
                storage,
                gson
        );

        credentialsSource = new SwitchableCredentialsSource(
                gson,
                storage,
                settings,
                credentialsParser,
                serverListProvider,
                signatureVerifier,
                connectionTokenSource);

        // Publishes this single credentials source both in ServiceLocator and to
        // CredentialsContentProvider, so both hand out the same object.
        ServiceLocator.getInstance().register(CredentialsSource.class, credentialsSource);
        CredentialsContentProvider.setCredentialsSource(credentialsSource);
        // The state and error notifiers get the event bus as well as their listener list, the
        // logger and the dispatcher. The event notifier gets no event bus.
        configRepository.remote.setStateNotifier(
                new StateNotifier(
                        stateListeners,
                        eventBus,
                        LOG,
                        dispatcher));
        configRepository.remote.setEventNotifier(
                new EventNotifier(
                        eventListeners,
                        LOG,
                        dispatcher
                )
        );
        configRepository.remote.setErrorNotifier(new ErrorNotifier(
                errorListeners,
                eventBus,
                LOG,
                dispatcher
        ));

        LocationInfoProvider locationInfoProvider = ServiceLocator.getInstance().get(LocationInfoProvider.class);
        NotificationResProvider notificationResProvider = ServiceLocator.getInstance().get(NotificationResProvider.class);
        InterfaceDetector ifaceDetector = new InterfaceDetector(context);

        StateFactory baseStateFactory = new StateFactory(
                settings,
                eventBus,
                notificationResProvider.getDefault(),
                ifaceDetector,
                Executors.newSingleThreadExecutor()
        );
        // The base state factory is installed in the process-wide registry in every process,
        // before the process-specific branches run.
        StateFactoryRegistry.instance.setFactory(baseStateFactory);
        // Primary process only: starts network-state tracking and builds the connection strategy,
        // which can ask for a fresh snapshot through buildStatusTask.
        if (ProcessChecker.isPrimaryProcess(context)) {

            createConnectionTokenSource(
                    context,
                    storage,
                    gson
            );
            startEventService(context, locationInfoProvider);

            new ConnectionStrategy(
                    settings,
                    ifaceDetector,
                    new DefaultPolicy(),
                    notificationResProvider.get("internal"),
                    new StrategyStorage(storage),
                    gson,
                    eventBus,
                    this::buildStatusTask,
                    Executors.newSingleThreadScheduledExecutor()
            );
        }

        // Service process only: sets up periodic health checks. The two process tests are
        // independent, so each branch runs whenever its own test passes.
        if (ProcessChecker.isServiceProcess(context)) {
            HttpClient okHttpClient = new HttpClient.Builder().build();
            // An OkHttp pool with zero idle connections and a one-nanosecond keep-alive, so
            // connections are not kept for reuse between checks.
            okHttpClient.setConnectionPool(new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS));

            HttpAdapter adapter = new HttpAdapter(okHttpClient);
            ProbeScheduler networkProbeScheduler = new ProbeScheduler(adapter);

            ListenableExecutorFactory listenableExecutorFactory = ServiceLocator.getInstance().get(ListenableExecutorFactory.class);

            // Health checks read the VPN state and derive the probe settings from the current
            // start arguments through this source.
            HealthCheckSource healthCheckSource = new HealthCheckSource() {
                @NonNull
                @Override
                public Task<VpnState> getState() {
                    return configRepository.getState();
                }

                @NonNull
                @Override
                public Task<ProbeConfig> getProbeConfig() {
                    return configRepository.getStartArguments().continueWith(this::buildProbeConfig);
                }

                // Missing start arguments give a null probe config. Otherwise the config takes the
                // server address and name from the parsed credentials, the last status message as
                // its default address and the transport value. The server extra probe_user goes
                // under the token key "user".
                public final ProbeConfig buildProbeConfig(Task<VpnStartArguments> task) throws Exception {
                    VpnStartArguments arguments = task.getResult();
                    if (arguments != null) {
                        CredentialsParser parser = new CredentialsParser(SwitchableCredentialsSource.getGson());
                        Bundle extras = arguments.extras;
                        Credentials credentials = parser.parseCredentials(extras);

                        String defaultAddress = readMessage(parser, extras);
                        Map<String, String> tokens = new HashMap<>();
                        tokens.put("user", credentials.getServer().getExtras().get("probe_user"));
                        return new ProbeConfig(credentials.getServer().getAddress(),
                                credentials.getServer().getName(),
                                defaultAddress,
                                credentials.getTransport().getValue(),
                                tokens
                        );
                    }
                    return null;
                }
            };

            // Probe sockets are never bypassed: both calls return false and do nothing.
            SocketBypass socketBypass = new SocketBypass() {
                @Override
                public boolean bypassDescriptor(@NonNull ParcelFileDescriptor fileDescriptor) {
                    return false;
                }

                @Override
                public boolean bypassSocket(int socketFd) {
                    return false;
                }
            };

            HttpCheck httpCheck = new HttpCheck(okHttpClient);

            HealthCheckModule healthCheckModule = new HealthCheckModule(
                    httpCheck,
                    new DefaultNetworkProbeFactory().create(context, socketBypass, listenableExecutorFactory.wrap(
                            Executors.newSingleThreadScheduledExecutor()
                    )),
                    healthCheckSource
            );

            // The schedule is given 30 and two minutes expressed as 120 seconds.
            HealthChecker healthChecker = new HealthChecker(
                    new CheckSchedule(30L, TimeUnit.MINUTES.toSeconds(2L)),
                    configRepository.remote,
                    settings,
                    healthCheckModule,
                    healthCheckSource,
                    networkProbeScheduler,
                    Executors.newSingleThreadScheduledExecutor()
            );

            // The notifier is created here and not kept in a field.
            new HealthCheckNotifier(
                    healthChecker,
                    eventBus,
                    healthCheckSource,
                    adapter
            );
        }

        // The log delegate is installed last, after every other component above has been built.
        LogConfig logConfig = ServiceLocator.getInstance().get(LogConfig.class);
        logDelegate = createLogDelegate(logConfig, gson, storage);
        Logger.setDelegate(logDelegate);
    }

    /**
     * Each flow queries the repository and, on the static executor, applies the result to the
     * builder it was given, returning that same builder in a new task.
     */
    @NonNull
    public final Task<SdkStatus.Builder> vpnStateFlow(
            @NonNull SdkStatus.Builder builder
    ) {
        return configRepository.getState()
                .continueWith(task -> applyVpnState(builder, task), executor);
    }

    @NonNull
    public final Task<SdkStatus.Builder> startArgumentsFlow(
            @NonNull SdkStatus.Builder builder
    ) {
        return configRepository.getStartArguments()
                .continueWith(task -> this.applyStartArguments(builder, task), executor);
    }

    @NonNull
    public final Task<SdkStatus.Builder> lastConfigFlow(
            @NonNull SdkStatus.Builder builder
    ) {
        // Asks the repository for request code 1 with an empty bundle. applyLastConfig reads the
        // reply under extra:last:config.
        return configRepository.request(1, Bundle.EMPTY)
                .continueWith(task -> applyLastConfig(builder, task), executor);
    }


    @NonNull
    public final Task<SdkStatus.Builder> connectionStatusFlow(
            @NonNull SdkStatus.Builder builder
    ) {
        return configRepository.getConnectionStatus()
                .continueWith(task -> applyConnectionStatus(builder, task), executor);
    }


    /**
     * Builds a NetworkStateProvider and passes it the repository's current connection status once,
     * if there is one.
     */
    public final void startEventService(
            @NonNull Context context,
            @NonNull LocationInfoProvider fallbackLocationInfoProvider) {
        OperatorNameSearcher operatorNameSearcher = ServiceLocator.getInstance().get(OperatorNameSearcher.class);
        TaskExecutor executor = ServiceLocator.getInstance().get(TaskExecutor.class);
        NetworkStateProvider networkStateProvider = new NetworkStateProvider(
                context,
                eventBus,
                settings,
                operatorNameSearcher,
                executor,
                fallbackLocationInfoProvider,
                Executors.newSingleThreadScheduledExecutor()
        );
        configRepository.getConnectionStatus().continueWith(
                task -> notifyConnectionStatus(networkStateProvider, task)
        );
    }


    @NonNull
    public final LogDelegate createLogDelegate(
            @NonNull LogConfig logConfig,
            @NonNull Gson gson,
            @NonNull KeyValueStorage storage
    ) {
        // A non-null delegate created from the configured name takes precedence over
        // DefaultLogDelegate. Both are wrapped in LogDelegateWrapper, which the cast in
        // setTokenSource depends on.
        LogDelegate customDelegate = SdkUtils.createLogDelegate(logConfig.getDelegateName());
        if (customDelegate != null) {
            return new LogDelegateWrapper(customDelegate);
        }

        return new LogDelegateWrapper(
                new DefaultLogDelegate(
                        gson,
                        storage
                )
        );
    }

    /**
     * Each call builds a new token source with its own config fetcher and two new single-thread
     * executors; nothing is cached between calls.
     */
    @NonNull
    public final ConnectionTokenSource createConnectionTokenSource(
            @NonNull Context context,
            @NonNull KeyValueStorage storage,
            @NonNull Gson gson
    ) {
        HttpClientFactory httpClientFactory = ServiceLocator.getInstance().get(HttpClientFactory.class);
        StaticConfig staticConfig = ServiceLocator.getInstance().get(StaticConfig.class);

        return new ConnectionTokenSource(
                gson,
                httpClientFactory,
                storage,
                settings,
                new ConfigFetcher(
                        storage,
                        new FetchPolicy(),
                        staticConfig,
                        eventBus,
                        Executors.newSingleThreadExecutor()
                ),
                Executors.newSingleThreadExecutor()
        );
    }

    @Nullable
    public ControllerListener getListener() {
        return listener;
    }

    public void setListener(@Nullable ControllerListener listener) {
        this.listener = listener;
    }

    @NonNull
    public Task<SdkStatus> buildStatusTask() {
        // The order is connection status, start arguments, last config, VPN state. Each
        // onSuccessTask starts only after the previous step succeeded, and all steps change the
        // same builder. buildStatus runs through continueWith whatever happened. If an earlier
        // step failed there is no builder result, and requireNonNull makes the final task fail
        // instead of returning a partial status.
        return Task.forResult(new SdkStatus.Builder())
                .onSuccessTask(this::loadConnectionStatus)
                .onSuccessTask(this::loadStartArguments)
                .onSuccessTask(this::loadLastConfig)
                .onSuccessTask(this::loadVpnState)
                .continueWith(VpnController::buildStatus);
    }

    /**
     * The four load methods adapt the flows to onSuccessTask: they take the builder out of the
     * previous task, require it to be non-null and pass it on.
     */
    public final Task<SdkStatus.Builder> loadConnectionStatus(Task<SdkStatus.Builder> task) throws Exception {
        return connectionStatusFlow(Objects.requireNonNull(task.getResult()));
    }

    public final Task<SdkStatus.Builder> loadStartArguments(Task<SdkStatus.Builder> task) throws Exception {
        return startArgumentsFlow(Objects.requireNonNull(task.getResult()));
    }

    public final Task<SdkStatus.Builder> loadLastConfig(Task<SdkStatus.Builder> task) throws Exception {
        return lastConfigFlow(Objects.requireNonNull(task.getResult()));
    }

    public final Task<SdkStatus.Builder> loadVpnState(Task<SdkStatus.Builder> task) throws Exception {
        return vpnStateFlow(Objects.requireNonNull(task.getResult()));
    }

    /**
     * With arguments present, parses credentials, status and connection request from the extras
     * and copies server, name, request, protocol, server name and status onto the builder. Without
     * arguments, the server becomes ServerConfig.empty(), both names become empty strings and the
     * status becomes null, while the request and protocol keep any earlier values.
     */
    public final SdkStatus.Builder applyStartArguments(SdkStatus.Builder builder, Task<VpnStartArguments> task) throws Exception {
        CredentialsParser credentialParser = new CredentialsParser(this.gson);
        VpnStartArguments arguments = task.getResult();
        if (arguments != null) {
            Bundle extras = arguments.extras;
            Credentials credentials = credentialParser.parseCredentials(extras);
            VpnStatus status = credentialParser.parseStatus(extras);
            ConnectionRequest request = credentialParser.parseConnectionRequest(extras);
            builder.setServer(credentials.getServer())
                    .setName(arguments.name)
                    .setConnectionRequest(request)
                    .setProtocol(request.getProtocol())
                    .setServerName(credentials.getServer().getName())
                    .setVpnStatus(status);
        } else {
            builder.setServer(ServerConfig.empty())
                    .setName("")
                    .setServerName("")
                    .setVpnStatus(null);
        }
        return builder;
    }

    /**
     * A null result leaves the builder unchanged. applyVpnState and applyLastConfig follow the same
     * rule.
     */
    public static SdkStatus.Builder applyConnectionStatus(SdkStatus.Builder builder, Task<ConnectionStatus> task) throws Exception {
        ConnectionStatus connectionStatus = task.getResult();
        if (connectionStatus != null) {
            builder.setConnectionStatus(connectionStatus);
        }
        return builder;
    }

    public static SdkStatus.Builder applyVpnState(SdkStatus.Builder builder, Task<VpnState> task) throws Exception {
        VpnState state = task.getResult();
        if (state != null) {
            builder.setState(state);
        }
        return builder;
    }

    public static SdkStatus.Builder applyLastConfig(SdkStatus.Builder builder, Task<Bundle> task) throws Exception {
        Bundle extras = task.getResult();
        if (extras != null) {
            // A bundle without this key, or with a null value under it, leaves the last config
            // unset.
            String config = extras.getString("extra:last:config");
            if (config != null) {
                builder.setLastConfig(config);
            }
        }
        return builder;
    }

    public void observeStatus(@NonNull ApiCallback<SdkStatus> listener) {
        // Every call builds a fresh snapshot. The callback runs on dispatcher, that is, on
        // whichever executor scheduleOn last set.
        buildStatusTask().continueWith(CallbackAdapter.of(listener), dispatcher);
    }

    /**
     * setProfile and connect act on the settings of the controller returned by instance(), which
     * is this object only when this is the held controller.
     */
    public void setProfile(@NonNull String profileId) {
        instance().settings.setProfile(profileId);
    }

    public void connect(
            @NonNull String tag,
            @NonNull ConnectionRequest request,
            @NonNull ClientConfig clientConfig
    ) {
        instance().settings.connect(tag, request, clientConfig);
    }

    /**
     * Returns null only to fit the continuation signature. A null status is not passed to the
     * provider.
     */
    public static Object notifyConnectionStatus(
            NetworkStateProvider networkStateProvider,
            Task<ConnectionStatus> task
    ) throws Exception {
        ConnectionStatus connectionStatus = task.getResult();
        if (connectionStatus != null) {
            networkStateProvider.handle(new ConnectionStatusEvent(connectionStatus));
        }
        return null;
    }

    @NonNull
    public static Context appContext() {
        return Objects.requireNonNull(instance().context);
    }

    @NonNull
    public static synchronized VpnController instance() {
        // Synchronized on the class. requireNonNull throws NullPointerException while
        // ControllerHolder holds no controller, so every static entry point that goes through here
        // fails the same way.
        return Objects.requireNonNull(ControllerHolder.controller);
    }

    @NonNull
    public final String readMessage(@NonNull CredentialsParser credentialParser, @NonNull Bundle extras) {
        VpnStatus status = credentialParser.parseStatus(extras);
        String result = "";
        if (status != null) {
            for (StatusEntry entry : status.getEntries()) {
                if (entry.getMessage() != null) {
                    result = entry.getMessage();
                }
            }
        }
        return result;
    }

    /**
     * Returns null to fit the continuation signature. Callers attach it with continueWith, so the
     * event is sent whether the earlier task succeeded or failed; broadcastStop works the same
     * way.
     */
    public static Object broadcastRefresh(Task<Void> task) throws Exception {
        VpnController.instance().eventBus.sendEvent(new RefreshEvent());
        return null;
    }

    public static Object broadcastStop(Task<Void> task) throws Exception {
        VpnController.instance().eventBus.sendEvent(new StopEvent());
        return null;
    }

    /**
     * Fails when the chain produced no builder, which is how a failed step shows up in
     * buildStatusTask's result.
     */
    public static SdkStatus buildStatus(Task<SdkStatus.Builder> task) throws Exception {
        SdkStatus.Builder builder = task.getResult();
        return Objects.requireNonNull(builder).build();
    }

    public static void requestSettings(
            @NonNull SettingsRequest request
    ) {
        // The refresh event is broadcast after the settings request completes, including when it
        // fails.
        VpnController.instance().settings.requestSettings(request)
                .continueWith(VpnController::broadcastRefresh);
    }

    public static Object completeOnSuccess(
            StatusCallback statusCallback,
            Task<Void> task
    ) throws Exception {
        // Reports the finished task, whatever its outcome, to statusCallback through the
        // continuation that TaskCallbacks builds.
        return TaskCallbacks.<Void>toContinuation(statusCallback).then(task);
    }

    public static void requestServers(
            @NonNull List<ServerRequest> requests,
            StatusCallback statusCallback
    ) {
        // The completion callback runs on dispatcher, like observeStatus.
        VpnController.instance().settings.requestServers(requests)
                .continueWith(task -> completeOnSuccess(statusCallback, task), dispatcher);
    }

    public static void setExcludedApps(
            @NonNull List<String> excludedApps
    ) {
        VpnController.instance().settings.setExcludedApps(excludedApps);
    }

    public static void setKillSwitch(
            boolean killSwitch
    ) {
        VpnController.instance().settings.setKillSwitch(killSwitch);
    }

    /**
     * Sets the log level on the current log delegate.
     */
    public static void setProtocolId(
            int level
    ) {
        VpnController.instance().logDelegate.setLogLevel(level);
    }

    public static void setTokenSource(
            @NonNull Consumer<? extends DefaultLogDelegate.Entry> handler
    ) {
        VpnController controller = VpnController.instance();
        // The cast holds because logDelegate is only ever assigned from createLogDelegate, which
        // wraps its result on both paths.
        LogDelegate delegate = ((LogDelegateWrapper) controller.logDelegate).delegate;
        // Has an effect only when the wrapped delegate is a DefaultLogDelegate; otherwise the
        // handler is ignored.
        if (delegate instanceof DefaultLogDelegate) {
            ((DefaultLogDelegate) delegate).setEntryHandler(handler);
        }
    }

    public static void setAutoReconnect(
            boolean enabled
    ) {
        VpnController.instance().settings.setAutoReconnect(enabled);
    }

    public static void observeEvents(
            @NonNull Consumer<? extends EventSource> observer
    ) {
        // A StopEvent is broadcast once the task returned by observeEvents completes, whether it
        // succeeded or failed.
        VpnController.instance().settings.observeEvents(observer)
                .continueWith(VpnController::broadcastStop);
    }

    public static void scheduleOn(
            @NonNull ClientConfig.Mode mode
    ) {
        // Later deliveries through dispatcher use the executor that SdkUtils picks for this mode.
        dispatcher.setExecutor(SdkUtils.executorFor(mode));
    }
}
