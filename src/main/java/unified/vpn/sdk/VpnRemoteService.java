/*
 * Declares a callback-style service API. Value-producing calls report through ApiCallback<T>,
 * value-less ones through StatusCallback. Many operations also come in a variant taking an extra
 * Bundle of options. Only isConnected, getClientId and checkPermissionCancellable hand something
 * back directly. VpnClient builds Tasks over a subset of these calls.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Callback-based service API: results and errors arrive through the passed callback instead of a
 * return value. VpnClient turns several of these calls into Task results.
 */
public interface VpnRemoteService {
    <T> void typedRequest(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull ApiCallback<T> callback);
    <T> void requestTypedBundle(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType,  @NonNull Bundle options,  @NonNull ApiCallback<T> callback);
    <T> void typedCallBundle(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull Bundle options, @NonNull ApiCallback<T> callback);
    /**
     * Completion without a value comes back through StatusCallback; VpnClient.sendRequest wraps
     * this call.
     */
    void sendRequest(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull StatusCallback callback);
    /**
     * VpnClient.startWithParams wraps this; it has the same method-plus-parameters shape as
     * sendRequest.
     */
    void startWithParams(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull StatusCallback callback);

    /**
     * Variant without options of getStatusBundle and getStatusWithConfig; VpnClient.getStatus
     * wraps it.
     */
    void getStatus(@NonNull ApiCallback<VpnStatus> callback);
    /**
     * Identifies the request by a string, whereas cancelRequest takes an int code.
     */
    void stopRequest(@NonNull String requestId, @NonNull StatusCallback callback);
    void sendBundleByName(@NonNull String key, @NonNull Bundle bundle, @NonNull StatusCallback callback);
    <T> void requestFull(@NonNull String method, @NonNull String body, @NonNull Map<String, String> headers, @NonNull Class<T> valueType, @NonNull Bundle options, @NonNull ResponseParser<T> responseParser,  boolean flag,  @NonNull ApiCallback<T> callback);
    /**
     * VpnClient.getUser wraps this; getUserBundle adds a Bundle of options.
     */
    void getUser(@NonNull ApiCallback<User> callback);
    void getUserBundle(@NonNull Bundle options, @NonNull ApiCallback<User> callback);
    void getConfig(@NonNull Bundle options, @NonNull ApiCallback<ConfigGetResponse> callback);
    void getSettings(@NonNull ApiCallback<Settings> callback);
    void getProfile(@NonNull ProfileRequest request, @NonNull ApiCallback<ProfileInfo> callback);
    /**
     * Takes an int code rather than the string id used by stopRequest.
     */
    void cancelRequest(int code, @NonNull StatusCallback callback);

    /**
     * Answers only through the callback; checkPermissionCancellable takes the same callback type
     * and also returns a Cancellable.
     */
    void checkPermission(@NonNull ApiCallback<Boolean> callback);
    void getConfigWithParams(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Bundle options, @NonNull ApiCallback<ConfigGetResponse> callback);
    void sendBundle( @NonNull Bundle bundle,  @NonNull StatusCallback callback);
    void getProfileList(@NonNull ApiCallback<ProfileList> callback);
    void getStatusBundle(@NonNull Bundle options, @NonNull ApiCallback<VpnStatus> callback);
    /**
     * Takes two separate Bundles, unlike authenticate, which takes one.
     */
    void authenticateWithBundles(@NonNull AuthRequest request, @NonNull Bundle flowParams, @NonNull Bundle connectParams, @NonNull ApiCallback<User> callback);

    /**
     * Answers synchronously instead of through a callback.
     */
    boolean isConnected();

    void sendRequestBundle(@NonNull String method, @NonNull Map<String, String> data,  @NonNull Bundle options, @NonNull StatusCallback callback);
    void postRequestWithBundle(@NonNull String method, @NonNull Map<String, String> data, @NonNull Bundle options, @NonNull StatusCallback callback);
    void getToken(@NonNull ApiCallback<String> callback);
    void disconnect(@NonNull StatusCallback callback);
    void getSettingsBundle(@NonNull Bundle options, @NonNull ApiCallback<Settings> callback);
    void sendRequestNoResult(@NonNull String method, @NonNull Map<String, String> params, @NonNull StatusCallback callback);
    void getProfileInfo(@NonNull ProfileRequest request, @NonNull Bundle options, @NonNull ApiCallback<ProfileInfo> callback);
    void authenticate(@NonNull AuthRequest request, @NonNull Bundle options, @NonNull ApiCallback<User> callback);
    void getProfiles(@NonNull ProfileRequest request, @NonNull ApiCallback<ProfileList> callback);
    void sendRaw(@NonNull String path, @NonNull String data, @NonNull Bundle options, @NonNull StatusCallback callback);
    void sendRequestWithBundle( @NonNull String method, @NonNull Map<String, String> params, @NonNull Bundle bundle, @NonNull StatusCallback callback);
    <T> void typedCall(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull ApiCallback<T> callback);
    void sendById(int type, @NonNull Bundle bundle, @NonNull StatusCallback callback);

    /**
     * Returned directly and declared non-null, unlike the callback-delivered results.
     */
    @NonNull
    String getClientId();
    /**
     * The only member that returns a handle for the pending call.
     */
    Cancellable checkPermissionCancellable(@NonNull ApiCallback<Boolean> callback);
    void sendParsed(@NonNull String method, @NonNull Map<String, String> data, @NonNull Bundle options, @NonNull ResponseParser<ConfigGetResponse> parser, @NonNull ApiCallback<ConfigGetResponse> callback);
    void getStatusWithConfig(@NonNull Bundle options, @NonNull ConfigRequest request, @NonNull ApiCallback<VpnStatus> callback);
    void refreshUser(@NonNull AuthRequest request, @NonNull ApiCallback<User> callback);
    /**
     * VpnClient.getServerList wraps this; its result type matches getConfig.
     */
    void getServerList(@NonNull ApiCallback<ConfigGetResponse> callback);
    void getStatusForConfig(@NonNull ConfigRequest request, @NonNull ApiCallback<VpnStatus> callback);

    /**
     * Same path-and-data shape as sendRaw, but with no options Bundle.
     */
    void sendRawNoBundle(@NonNull String method, @NonNull String data, @NonNull StatusCallback callback);
}
