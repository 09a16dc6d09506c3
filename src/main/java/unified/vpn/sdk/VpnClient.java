/*
 * Turns the callback-style VpnRemoteService into bolts Task results. Every method creates a fresh
 * callback, passes it to the matching service call with its arguments unchanged, and returns the
 * Task from that callback's toFuture. Value results use ValueCallback, which the service accepts
 * as an ApiCallback. Value-less calls use VoidCallback as the StatusCallback.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import bolts.Task;

import java.util.Map;

public class VpnClient {

    @NonNull
    public final VpnRemoteService api;

    public VpnClient(@NonNull VpnRemoteService api) {
        this.api = api;
    }

    @NonNull
    public Task<User> getUser() {
        // A new callback per call ties each returned Task to this one request.
        final CallbackHelpers.ValueCallback<User> callback = new CallbackHelpers.ValueCallback<>();
        api.getUser(callback);
        return callback.toFuture();
    }

    @NonNull
    public Task<Settings> getSettings() {
        final CallbackHelpers.ValueCallback<Settings> callback = new CallbackHelpers.ValueCallback<>();
        api.getSettings(callback);
        return callback.toFuture();
    }

    @NonNull
    public Task<ConfigGetResponse> getServerList() {
        final CallbackHelpers.ValueCallback<ConfigGetResponse> callback = new CallbackHelpers.ValueCallback<>();
        // Server lists come back as a ConfigGetResponse, the same type the service's getConfig
        // calls report.
        api.getServerList(callback);
        return callback.toFuture();
    }

    @NonNull
    public Task<VpnStatus> getStatus() {
        final CallbackHelpers.ValueCallback<VpnStatus> callback = new CallbackHelpers.ValueCallback<>();
        api.getStatus(callback);
        return callback.toFuture();
    }

    @NonNull
    public Task<Void> sendRequest(@NonNull String method, @NonNull Map<String, String> parameters) {
        // Value-less calls report completion through a StatusCallback, so the Task is typed Void.
        final CallbackHelpers.VoidCallback callback = new CallbackHelpers.VoidCallback();
        api.sendRequest(method, parameters, callback);
        return callback.toFuture();
    }

    @NonNull
    public Task<Void> sendRequestNoResult(@NonNull String method, @NonNull Map<String, String> parameters) {
        final CallbackHelpers.VoidCallback callback = new CallbackHelpers.VoidCallback();
        api.sendRequestNoResult(method, parameters, callback);
        return callback.toFuture();
    }

    @NonNull
    public Task<Void> startWithParams(@NonNull String method, @NonNull Map<String, String> parameters) {
        final CallbackHelpers.VoidCallback callback = new CallbackHelpers.VoidCallback();
        api.startWithParams(method, parameters, callback);
        return callback.toFuture();
    }

    /**
     * Delegates to typedCall, while requestTyped below delegates to typedRequest; the signatures
     * match but each wrapper reaches a different service method.
     */
    @NonNull
    public <T> Task<T> callTyped(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType) {
        final CallbackHelpers.ValueCallback<T> callback = new CallbackHelpers.ValueCallback<>();
        api.typedCall(method, parameters, valueType, callback);
        return callback.toFuture();
    }

    @NonNull
    public <T> Task<T> requestTyped(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType) {
        final CallbackHelpers.ValueCallback<T> callback = new CallbackHelpers.ValueCallback<>();
        api.typedRequest(method, parameters, valueType, callback);
        return callback.toFuture();
    }

    @NonNull
    public Task<Boolean> checkPermission() {
        final CallbackHelpers.ValueCallback<Boolean> callback = new CallbackHelpers.ValueCallback<>();
        api.checkPermission(callback);
        return callback.toFuture();
    }

    @NonNull
    public Task<User> authenticate(@NonNull AuthRequest request, @NonNull Bundle options) {
        final CallbackHelpers.ValueCallback<User> callback = new CallbackHelpers.ValueCallback<>();
        // The options Bundle is forwarded unchanged to the service's authenticate.
        api.authenticate(request, options, callback);
        return callback.toFuture();
    }

}
