/*
 * Exchanges the stored user token for an API token through TokenApi. On success it saves the full
 * response to config storage and returns only its token string.
 */
package unified.vpn.sdk

import android.os.Bundle

class TokenFetchUseCase(
    private val tokenApi: TokenApi,
    private val tokenRepository: TokenRepository,
    private val configStorageRepository: ConfigStorageRepository
) {
    suspend fun load(
        destParams: Map<String, String>,
        analyticsBundle: Bundle
    ): Result<String> {
        val userToken = tokenRepository.loadToken()
        // No stored user token means success with an empty token, not a failure.
        if (userToken.isEmpty())
            return Result.success("")
        val result = tokenApi.load(
            userToken, destParams, analyticsBundle
        )
        if (result.isSuccess) {
            // The whole response object is stored, not just the token string, while a failed
            // result is passed through unchanged.
            configStorageRepository.saveToken(result.getOrThrow())
        }
        return result.map { it.token }
    }
}
