/*
 * Adds a bearer token to outgoing OkHttp requests and retries when the server answers 401. Each
 * attempt asks ValidTokenUseCase for a token. On an unauthorized reply the token is cleared and
 * the response closed before the next attempt.
 */
package unified.vpn.sdk

import android.os.Bundle
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.closeQuietly
import java.io.IOException
import java.net.HttpURLConnection
import java.util.UUID

internal class TokenAuthInterceptor(
    private val validTokenUseCase: ValidTokenUseCase
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // One random attempt id is shared by every token fetch within this intercept call.
        val analyticsBundle = Bundle().apply {
            putString("attempt_id", UUID.randomUUID().toString())
        }

        // There are up to three authorized attempts, and any code other than 401, including other
        // errors, is returned at once.
        repeat(3) {
            val authToken = fetchToken(analyticsBundle)

            val request = chain.request().newBuilder()
                .header(TokenApi.AUTHORIZATION_HEADER, "Bearer $authToken")
                .build()

            val response = chain.proceed(request)

            if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED) {
                return response
            }

            // The rejected token is cleared before the next iteration calls fetchValidToken.
            validTokenUseCase.clearToken()
            // Releases the rejected response before the request is sent again on the same chain.
            runCatching { response.closeQuietly() }
        }

        // After three 401 responses, the request from chain.request() is sent once more without adding a
        // token.
        return chain.proceed(chain.request())
    }

    private fun fetchToken(analyticsBundle: Bundle): String {
        return validTokenUseCase.fetchValidToken(analyticsBundle)
    }
}
