package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Result-returning counterpart of VpnRemoteService. Each call returns r.l_2 typed by its result,
 * or by Void where the call yields no value.
 */
public interface AsyncVpnApi {
    @NonNull
    r.l_2<User> authenticate(@NonNull AuthRequest request, @NonNull RequestOptions options);
    @NonNull
    r.l_2<User> authenticateWithBundle(@NonNull AuthRequest request, @NonNull Bundle options, @NonNull RequestOptions requestOptions);
    @NonNull
    r.l_2<VpnStatus> getStatusForConfig(@NonNull ConfigRequest request, @NonNull RequestOptions options);
    @NonNull
    r.l_2<VpnStatus> getStatus(@NonNull RequestOptions options);
    @NonNull
    <T> r.l_2<Void> sendRequest(@NonNull String method, @NonNull Map<String, String> data, @NonNull RequestOptions options);
    @NonNull
    r.l_2<User> getUser(@NonNull RequestOptions options);
    /**
     * Takes no RequestOptions, unlike most calls here.
     */
    @NonNull
    r.l_2<Boolean> hasPermission();



    @NonNull
    r.l_2<Settings> getSettings(@NonNull RequestOptions options);

    @NonNull
    r.l_2<ConfigGetResponse> getConfigResponse(@NonNull RequestOptions options);
    @NonNull
    r.l_2<Void> cancelAll(@NonNull RequestOptions options);

    @NonNull
    r.l_2<ConfigGetResponse> getConfig(@NonNull String request, @NonNull Map<String, String> parameters, @NonNull RequestOptions options, ResponseParser<ConfigGetResponse> responseParser);

    /**
     * Returns a full profile response
     * @param request - profile request
     * @param options - request options
     */
    @NonNull
    r.l_2<ProfileList> getProfileList(@NonNull ProfileRequest request, @NonNull RequestOptions options);
    r.l_2<ProfileInfo> getProfileInfo(@NonNull ProfileRequest request, @NonNull RequestOptions options);
    @NonNull
    r.l_2<ConfigGetResponse> getConfigRaw(@NonNull String method, @NonNull Map<String, String> params, @NonNull RequestOptions options);

    r.l_2<Void> stopRequest(@NonNull String message, @NonNull RequestOptions options);

    /**
     * The only member that returns nothing, so completion cannot be observed through it.
     */
    void disconnect();

    /**
     * Sends a raw payload.
     * @param method - method address.
     * @param payload - payload to send.
     * @param options request options.
     */
    @NonNull
    r.l_2<Void> sendRaw(@NonNull String method, @NonNull String payload, @NonNull RequestOptions options);
    /**
     * @param requestId - request identifier.
     * @param path - method address.
     * @param params - request params.
     * @param valueType - result class to deserialize.
     * @param options request options.
     * @return a result future.
     */
    @NonNull
    <T> r.l_2<T> requestFull(@NonNull String requestId, @NonNull String path, @NonNull Map<String, String> params, @NonNull Class<T> valueType, @NonNull RequestOptions options, @NonNull ResponseParser<T> responseParser, boolean flag);

    /**
     * Sends a message to the remote side and returns no result.
     */
    @NonNull
    r.l_2<Void> sendRequestNoResult(@NonNull String method, @NonNull Map<String, String> data, @NonNull RequestOptions options);


    @NonNull
    <T> r.l_2<T> requestTyped(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull RequestOptions options);

    @NonNull
    <T> r.l_2<T> requestTypedAlt(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull RequestOptions options);

    @NonNull
    r.l_2<Void> stopRequestVoid(@NonNull String method, @NonNull RequestOptions options);

    @NonNull
    r.l_2<Void> sendRequestVoid(@NonNull String method, @NonNull Map<String, String> data, @NonNull RequestOptions options);

    /**
     * getToken, requestPermission and getSettingsRaw all yield a String and take no
     * RequestOptions.
     */
    @NonNull
    r.l_2<String> getToken();

    @NonNull
    r.l_2<String> requestPermission(@NonNull PermissionRequest request);

    @NonNull
    r.l_2<String> getSettingsRaw(@NonNull SettingsRequest request);


}
