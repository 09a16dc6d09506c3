/*
 * Each setter writes its value to the KeyValueStorage under its own key and commits with apply.
 * Booleans are stored as the strings "true" or "false", and lists and requests are stored as Gson
 * JSON. startSession is the only method here that reaches the RemoteVpnService, and connect goes
 * through it. It persists the session, packs credentials, request and status into a Bundle, starts
 * the service and reports to the StatusCallback. getSessionConfig reads that stored session back.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import bolts.Task;

/**
 * The user's VPN settings, kept in storage, and the way sessions reach the VPN service.
 */
public class VpnSettings {
    /**
     * Storage keys, one per setting; exactly one method below writes each key, and
     * getSessionConfig also reads KEY_SESSION.
     */
    public static final String KEY_PROFILE = "unified.vpn.sdk.settings.profile";
    public static final String KEY_KILL_SWITCH = "unified.vpn.sdk.settings.kill_switch";
    public static final String KEY_AUTO_RECONNECT = "unified.vpn.sdk.settings.auto_reconnect";
    public static final String KEY_EXCLUDED_APPS = "unified.vpn.sdk.settings.excluded_apps";
    public static final String KEY_SETTINGS = "unified.vpn.sdk.settings.requested";
    public static final String KEY_SERVERS = "unified.vpn.sdk.settings.servers";
    public static final String KEY_SESSION = "unified.vpn.sdk.settings.session";

    @NonNull
    public final RemoteVpnService remote;
    @NonNull
    public final KeyValueStorage storage;
    @NonNull
    public final EventBus eventBus;
    @NonNull
    public final Gson gson;

    public VpnSettings(@NonNull RemoteVpnService remote, @NonNull KeyValueStorage storage,
                       @NonNull EventBus eventBus, @NonNull Gson gson) {
        this.remote = remote;
        this.storage = storage;
        this.eventBus = eventBus;
        this.gson = gson;
    }

    public void setProfile(@NonNull String profileId) {
        storage.edit().putString(KEY_PROFILE, profileId).apply();
    }

    public void setKillSwitch(boolean killSwitch) {
        // Stored as a string, not a boolean entry; for example, true is written as "true".
        storage.edit().putString(KEY_KILL_SWITCH, String.valueOf(killSwitch)).apply();
    }

    public void setAutoReconnect(boolean enabled) {
        storage.edit().putString(KEY_AUTO_RECONNECT, String.valueOf(enabled)).apply();
    }

    public void setExcludedApps(@NonNull List<String> excludedApps) {
        // An empty list is stored as "[]".
        storage.edit().putString(KEY_EXCLUDED_APPS, gson.toJson(excludedApps)).apply();
    }

    @NonNull
    public Task<Void> requestSettings(@NonNull SettingsRequest request) {
        // Only persists the request: no service call is made, and the returned task has already
        // completed with a null result.
        storage.edit().putString(KEY_SETTINGS, gson.toJson(request)).apply();
        return Task.forResult(null);
    }

    @NonNull
    public Task<Void> requestServers(@NonNull List<ServerRequest> ids) {
        // Like requestSettings, this only stores the list and returns a completed task.
        storage.edit().putString(KEY_SERVERS, gson.toJson(ids)).apply();
        return Task.forResult(null);
    }

    /**
     * Hands the observer the EventBus that the SDK's events travel on.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Task<Void> observeEvents(@NonNull Consumer<? extends EventSource> observer) {
        ((Consumer<EventSource>) observer).accept(eventBus);
        return Task.forResult(null);
    }

    /**
     * The outcome goes to StatusCallback.EMPTY, so the caller never learns whether the start
     * succeeded.
     */
    public void connect(@NonNull String tag, @NonNull ConnectionRequest request, @NonNull ClientConfig mode) {
        startSession(new SessionConfig(tag, request, ""), StatusCallback.EMPTY);
    }

    /**
     * Stores the session, starts it on the VPN service and announces it with VpnStartedEvent.
     */
    public void startSession(@NonNull SessionConfig session, @NonNull StatusCallback callback) {
        // Persisted before the start is attempted, so getSessionConfig returns this session even
        // when the start fails.
        storage.edit().putString(KEY_SESSION, gson.toJson(session)).apply();
        ConnectionRequest request = session.request;
        // Credentials are built from the request alone: the location fills both leading
        // ServerConfig arguments, next to an empty map, and the protocol names the transport.
        Credentials credentials = new Credentials(
                new ServerConfig(request.getLocation(), request.getLocation(), new HashMap<>()),
                new Credentials.Transport(request.getProtocol()));
        // One entry holding session.reason, or "connect" when the reason is null.
        VpnStatus status = new VpnStatus(Collections.singletonList(
                new StatusEntry(session.reason == null ? "connect" : session.reason)));
        // Each extra is a JSON string stored under a CredentialsParser key.
        Bundle extras = new Bundle();
        extras.putString(CredentialsParser.EXTRA_CREDENTIALS, gson.toJson(credentials));
        extras.putString(CredentialsParser.EXTRA_REQUEST, gson.toJson(request));
        extras.putString(CredentialsParser.EXTRA_STATUS, gson.toJson(status));
        // The ClientInfo carries the session's carrierId with an empty second value, and the
        // continuation runs once the start task finishes.
        remote.start(new VpnStartArguments(session.tag, new ClientInfo(session.carrierId, ""), extras))
                .continueWith(task -> {
                    // On a fault, failure receives the error converted by
                    // CallbackAdapter.asVpnException, and no event is sent.
                    if (task.isFaulted()) {
                        callback.failure(CallbackAdapter.asVpnException(task.getError()));
                    } else {
                        // The event goes out before complete, so bus listeners hear of the start
                        // no later than the caller does.
                        eventBus.sendEvent(new VpnStartedEvent(session.carrierId));
                        callback.complete();
                    }
                    // Nothing reads the continuation's result, so it returns null.
                    return null;
                });
    }

    /**
     * The session started last, or null when none was.
     */
    @NonNull
    public Task<SessionConfig> getSessionConfig() {
        // The stored JSON is parsed on the calling thread and wrapped in a task that has already
        // completed.
        return Task.forResult(gson.fromJson(storage.getString(KEY_SESSION, ""), SessionConfig.class));
    }
}
