package unified.vpn.sdk

/**
 * Use-case for retrieving and saving configuration settings.
 */
class ConfigSettingsUseCase(
    private val storageRepository: ConfigStorageRepository
) {

    /**
     * Loads the current [ConfigSettings], or returns defaults if none stored.
     */
    suspend fun load(): ConfigSettings {
        // A null from storage falls back to DEFAULT_SETTINGS, and load never writes that default
        // back.
        return storageRepository.loadConfig() ?: DEFAULT_SETTINGS
    }

    /**
     * Persists the provided [ConfigSettings].
     */
    suspend fun save(config: ConfigSettings) {
        storageRepository.saveConfig(config)
    }

    companion object {
        val DEFAULT_SETTINGS = ConfigSettings(CarrierConfig.TTL_SECONDS)
    }
}
