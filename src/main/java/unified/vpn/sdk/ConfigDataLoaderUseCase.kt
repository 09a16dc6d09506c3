/*
 * Loads remote config data with a valid token and retries up to three times. Each attempt merges
 * the caller's params with the app and SDK versions. It then calls the token API with the given
 * section versions and returns the first successful response. It returns null when the token is
 * empty or every attempt fails.
 */
package unified.vpn.sdk

import android.os.Bundle
import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException

class ConfigDataLoaderUseCase(
    private val logger: Logger,
    private val validTokenUseCase: ValidTokenUseCase,
    private val tokenApi: TokenApi,
    private val appVersion: String,
    private val sdkVersion: String
) {
    suspend fun load(
        params: Map<String, String>,
        analyticsBundle: Bundle,
        sectionVersions: Map<String, String>
    ): ConfigDataResponse? {
        var retryCount = 0

        // Up to three attempts; an unauthorized answer drops the cached token before the next one
        do {
            try {
                val token = validTokenUseCase.fetchValidToken(analyticsBundle)

                // An empty token ends the load at once with null and uses no further attempts.
                if (token.isEmpty()) return null

                val opts = mutableMapOf<String, String>().apply {
                    putAll(params)
                    // These are added after params, so they overwrite any same-named keys the
                    // caller supplied.
                    putAll(
                        mapOf(
                            TokenApi.APP_VERSION_KEY to appVersion,
                            TokenApi.SDK_VERSION_KEY to sdkVersion
                        )
                    )
                }

                val result = tokenApi.check(token, sectionVersions, opts, analyticsBundle)
                val exception = result.exceptionOrNull()
                // Only an unauthorized BaseError clears the token; any other failure keeps it for
                // the next attempt.
                if (exception is BaseError && exception.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    validTokenUseCase.clearToken()
                } else {
                    // A success returns immediately; a failure with a null value falls through and
                    // counts as a used attempt.
                    result.getOrNull()?.let { return it }
                }
            } catch (e: Throwable) {
                // Cancellation goes on to the caller; any other thrown error is logged and still
                // uses up an attempt.
                if (e is CancellationException) throw e
                logger.error(e)
            }
            retryCount++
        } while (retryCount < 3)

        return null
    }
}
