package unified.vpn.sdk

import android.os.Bundle
import java.io.IOException
import java.net.HttpURLConnection
import java.util.UUID

internal class TokenAuthInterceptor(
    private val validTokenUseCase: ValidTokenUseCase
) : e3.x_2 {

    @Throws(IOException::class)
    override fun a(chain: e3.x_2.a_2): e3.G_2 {
        // One attempt id is shared by all retries of this request.
        val analyticsBundle = Bundle().apply {
            putString("attempt_id", UUID.randomUUID().toString())
        }

        // Up to three attempts. Each 401 clears the cached token, so the next attempt fetches a
        // fresh one.
        repeat(3) {
            val authToken = fetchToken(analyticsBundle)

            val request = chain.i().n()
                .n("Authorization", "Bearer $authToken")
                .b()

            val response = chain.h(request)

            if (response.s() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                return response
            }

            validTokenUseCase.clearToken()
            runCatching { f3.f_2.o(response) }
        }

        // After three 401 responses, the request from chain.i() is sent once more without adding a
        // token.
        return chain.h(chain.i())
    }

    private fun fetchToken(analyticsBundle: Bundle): String {
        return validTokenUseCase.fetchValidToken(analyticsBundle)
    }
}
