package unified.vpn.sdk;

import bolts.Task;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Result-returning counterpart of VpnRemoteService. Each call returns Task typed by its result,
 * or by Void where the call yields no value.
 */
public interface AsyncVpnApi {
    @NonNull
    Task<User> authenticate(@NonNull AuthRequest request, @NonNull RequestOptions options);
    @NonNull
    Task<User> authenticateWithBundle(@NonNull AuthRequest request, @NonNull Bundle options, @NonNull RequestOptions requestOptions);
    @NonNull
    Task<VpnStatus> getStatusForConfig(@NonNull ConfigRequest request, @NonNull RequestOptions options);
    @NonNull
    Task<VpnStatus> getStatus(@NonNull RequestOptions options);
    @NonNull
    <T> Task<Void> sendRequest(@NonNull String method, @NonNull Map<String, String> data, @NonNull RequestOptions options);
    @NonNull
    Task<User> getUser(@NonNull RequestOptions options);
    /**
     * Takes no RequestOptions, unlike most calls here.
     */
    @NonNull
    Task<Boolean> hasPermission();



    @NonNull
    Task<Settings> getSettings(@NonNull RequestOptions options);

    @NonNull
    Task<ConfigGetResponse> getConfigResponse(@NonNull RequestOptions options);
    @NonNull
    Task<Void> cancelAll(@NonNull RequestOptions options);

    @NonNull
    Task<ConfigGetResponse> getConfig(@NonNull String request, @NonNull Map<String, String> parameters, @NonNull RequestOptions options, ResponseParser<ConfigGetResponse> responseParser);

    /**
     * Returns a full profile response
     * @param request - profile request
     * @param options - request options
     */
    @NonNull
    Task<ProfileList> getProfileList(@NonNull ProfileRequest request, @NonNull RequestOptions options);
    Task<ProfileInfo> getProfileInfo(@NonNull ProfileRequest request, @NonNull RequestOptions options);
    @NonNull
    Task<ConfigGetResponse> getConfigRaw(@NonNull String method, @NonNull Map<String, String> params, @NonNull RequestOptions options);

    Task<Void> stopRequest(@NonNull String message, @NonNull RequestOptions options);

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
    Task<Void> sendRaw(@NonNull String method, @NonNull String payload, @NonNull RequestOptions options);
    /**
     * @param requestId - request identifier.
     * @param path - method address.
     * @param params - request params.
     * @param valueType - result class to deserialize.
     * @param options request options.
     * @return a result future.
     */
    @NonNull
    <T> Task<T> requestFull(@NonNull String requestId, @NonNull String path, @NonNull Map<String, String> params, @NonNull Class<T> valueType, @NonNull RequestOptions options, @NonNull ResponseParser<T> responseParser, boolean flag);

    /**
     * Sends a message to the remote side and returns no result.
     */
    @NonNull
    Task<Void> sendRequestNoResult(@NonNull String method, @NonNull Map<String, String> data, @NonNull RequestOptions options);


    @NonNull
    <T> Task<T> requestTyped(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull RequestOptions options);

    @NonNull
    <T> Task<T> requestTypedAlt(@NonNull String method, @NonNull Map<String, String> parameters, @NonNull Class<T> valueType, @NonNull RequestOptions options);

    @NonNull
    Task<Void> stopRequestVoid(@NonNull String method, @NonNull RequestOptions options);

    @NonNull
    Task<Void> sendRequestVoid(@NonNull String method, @NonNull Map<String, String> data, @NonNull RequestOptions options);

    /**
     * getToken, requestPermission and getSettingsRaw all yield a String and take no
     * RequestOptions.
     */
    @NonNull
    Task<String> getToken();

    @NonNull
    Task<String> requestPermission(@NonNull PermissionRequest request);

    @NonNull
    Task<String> getSettingsRaw(@NonNull SettingsRequest request);


}
