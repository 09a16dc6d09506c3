package unified.vpn.sdk

/**
 * Use-case for accessing stored configuration tokens.
 */
class StoredConfigUseCase(
    private val configStorageRepository: ConfigStorageRepository
) {

    /**
     * Returns the stored [ConfigTokenResponse], or null if none exists.
     */
    fun getToken(): ConfigTokenResponse? {
        // The token is returned as stored, with no expiry check, so callers must call isExpired
        // themselves.
        return configStorageRepository.loadToken()
    }

    /**
     * Clears the stored token.
     */
    fun clearToken() {
        // Clearing is done by saving null.
        configStorageRepository.saveToken(null)
    }
}
