package unified.vpn.sdk

/**
 * Gives the user's token that config tokens are fetched with; "" when there is none.
 */
fun interface TokenRepository {
    fun loadToken(): String
}
