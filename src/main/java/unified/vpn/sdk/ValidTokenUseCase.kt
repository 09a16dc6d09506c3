package unified.vpn.sdk

import android.os.Bundle
import kotlinx.coroutines.runBlocking

/**
 * Returns the stored token while it exists and is unexpired. Otherwise it blocks the calling
 * thread on a token fetch tagged with the expiry reason, then reads storage again.
 */
class ValidTokenUseCase(
    private val readTokenUseCase: StoredConfigUseCase,
    private val tokenFetchUseCase: TokenFetchUseCase
) {

    fun fetchValidToken(analyticsBundle: Bundle): String {
        val storedToken = readTokenUseCase.getToken()
        return if (storedToken == null || storedToken.isExpired()) {
            runBlocking {
                tokenFetchUseCase.load(emptyMap(), TrackingEventFactory.withExpiryReason(analyticsBundle, storedToken))
            }
            // Yields an empty string when the fetch still left no token in storage.
            readTokenUseCase.getToken()?.token ?: ""
        } else {
            storedToken.token
        }
    }

    fun clearToken() {
        readTokenUseCase.clearToken()
    }
}
