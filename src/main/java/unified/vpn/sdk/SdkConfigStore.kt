/*
 * Reads the embedded and debug SDK config strings from key-value storage under fixed keys, passing
 * an empty string as the getString fallback.
 */
package unified.vpn.sdk

class SdkConfigStore(private val keyValueStorage: KeyValueStorage) {
    fun getEmbeddedConfig(): String {
        return keyValueStorage.getString(EMBEDDED_CONFIG_KEY, "")
    }

    fun getDebugConfig(): String {
        return keyValueStorage.getString(DEBUG_CONFIG_KEY, "")
    }

    companion object {
       const val EMBEDDED_CONFIG_KEY = "sdk:config:extra:embedded:config"
       const val DEBUG_CONFIG_KEY = "sdk:config:extra:debug:config"
    }
}
