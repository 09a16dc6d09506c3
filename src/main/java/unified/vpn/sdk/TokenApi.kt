/*
 * Turns three callback-based backend requests into suspend functions that return Result: load
 * posts user credentials to get a config token, check posts collected configs with a token sent as
 * a Bearer header, and get fetches one config by version. Each call suspends in suspendCoroutine
 * until a private ApiCallback resumes it with either the response or the VpnException. Errors
 * therefore arrive as failed Result values rather than thrown exceptions. The JSON bodies are
 * built from plain maps using the companion's keys.
 */
package unified.vpn.sdk

import android.os.Bundle
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Network gateway for token-related operations.
 */
class TokenApi(
    private val backend: VpnRemoteService,
    private val gson: com.google.gson.Gson
) {

    /**
     * Load new config token via user credentials.
     * @param token  User authorization token
     * @param params  Additional parameters
     * @param analyticsBundle Analytics info
     */
    suspend fun load(
        token: String,
        params: Map<String, String>,
        analyticsBundle: Bundle
    ): Result<ConfigTokenResponse> {
        // Gson serializes this as {"auth_method":"user","auth_token":token,"params":{...}}, with
        // the nested params map written as a JSON object.
        val payload = mapOf(
            AUTH_METHOD_KEY to USER_KEY,
            AUTH_TOKEN_KEY to token,
            PARAMS_KEY to params
        )
        // The coroutine stays suspended until LoadTokenCallback resumes it, and resuming the same
        // continuation a second time throws IllegalStateException.
        return suspendCoroutine { cont ->
            val callback = LoadTokenCallback(cont)
            backend.requestFull(
                TOKEN_PATH,
                gson.toJson(payload),
                emptyMap(),
                ConfigTokenResponse::class.java,
                analyticsBundle,
                TrackingEventFactory.createTokenTracker(),
                false,
                callback
            )
        }
    }

    /**
     * Checks the token against the given configs and params.
     * @param token    Secured authorization token
     * @param configs  Collected configurations
     * @param params   Additional parameters
     * @param analyticsBundle  Analytics info
     */
    suspend fun check(
        token: String,
        configs: Map<String, String>,
        params: Map<String, String>,
        analyticsBundle: Bundle
    ): Result<ConfigDataResponse> {
        // Unlike load, the token is not put in the body but sent as the Authorization header, and
        // this same payload map is also given to the tracker.
        val payload = mapOf(
            CONFIGS_KEY to configs,
            PARAMS_KEY to params
        )
        return suspendCoroutine { cont ->
            val callback = CheckTokenCallback(cont)
            backend.requestFull(
                CHECK_PATH,
                gson.toJson(payload),
                mapOf(AUTHORIZATION_HEADER to "Bearer $token"),
                ConfigDataResponse::class.java,
                analyticsBundle,
                TrackingEventFactory.createDestParamsTracker(payload),
                false,
                callback
            )
        }
    }

    /**
     * Fetches the config stored under the given version path.
     * @param section         Section name
     * @param version         Version appended to the request path
     * @param analyticsBundle Analytics info
     */
    suspend fun get(
        section: String,
        version: String,
        analyticsBundle: Bundle
    ): Result<String> {
        // No body is sent and the version is appended directly to CONFIG_PATH, so version "5"
        // requests "/config/get/5"; the section name only feeds the tracker.
        return suspendCoroutine { cont ->
            val callback = FetchConfigCallback(cont)
            backend.sendParsed(
                "$CONFIG_PATH$version",
                emptyMap(),
                analyticsBundle,
                TrackingEventFactory.createSectionTracker(section, version),
                callback
            )
        }
    }

    /**
     * Adapts ApiCallback to the continuation, so both outcomes resume the caller with a Result
     * instead of throwing.
     */
    private class LoadTokenCallback(
        private val continuation: Continuation<Result<ConfigTokenResponse>>
    ) : ApiCallback<ConfigTokenResponse> {
        override fun success(response: ConfigTokenResponse) {
            continuation.resume(Result.success(response))
        }
        override fun failure(error: VpnException) {
            continuation.resume(Result.failure(error))
        }
    }

    /**
     * Same adapter as for load, typed to the ConfigDataResponse returned by check.
     */
    private class CheckTokenCallback(
        private val continuation: Continuation<Result<ConfigDataResponse>>
    ) : ApiCallback<ConfigDataResponse> {
        override fun success(response: ConfigDataResponse) {
            continuation.resume(Result.success(response))
        }
        override fun failure(error: VpnException) {
            continuation.resume(Result.failure(error))
        }
    }

    /**
     * Here the backend response type ConfigGetResponse differs from the Result type, so only its
     * content string is passed on to the caller.
     */
    private class FetchConfigCallback(
        private val continuation: Continuation<Result<String>>
    ) : ApiCallback<ConfigGetResponse> {
        override fun success(response: ConfigGetResponse) {
            continuation.resume(Result.success(response.getContent()))
        }
        override fun failure(error: VpnException) {
            continuation.resume(Result.failure(error))
        }
    }

    /**
     * Request paths, body keys and the header name used to build the requests above.
     */
    companion object {
        const val TOKEN_PATH = "/config/token"
        const val CHECK_PATH = "/config/check"
        const val CONFIG_PATH = "/config/get/"
        const val AUTH_METHOD_KEY = "auth_method"
        const val AUTH_TOKEN_KEY = "auth_token"
        const val PARAMS_KEY = "params"
        const val CONFIGS_KEY = "configs"
        const val APP_VERSION_KEY = "app_version"
        const val SDK_VERSION_KEY = "sdk_version"
        const val USER_KEY = "user"
        const val AUTHORIZATION_HEADER = "Authorization"
    }
}
