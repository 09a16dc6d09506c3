/*
 * Stores remote-config state for one carrier in a key-value store: a token, the whole config, a
 * section list, and per-section version, data and meta strings. Every key is a constant prefix
 * joined by dots with the carrier id, and section keys also with the section key, so instances for
 * different carriers can share one store without overwriting each other. Objects are written as
 * Gson JSON. Loads read with an empty-string default and return null when the text is empty or
 * fails to parse. All methods except the token pair move their storage work onto Dispatchers.IO.
 */
package unified.vpn.sdk

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigStorageRepository constructor(
    private val storeHelper: KeyValueStorage,
    private val carrierId: String,
    private val gson: Gson
) {

    /**
     * Rebuilt on each access, e.g. carrierId "abc" gives "unified.vpn.sdk.remote.config.raw.abc".
     */
    private val rawKey: String
        get() {
            return String.format("%s.%s", RAW_KEY, carrierId)
        }

    private val tokenKey: String
        get() {
            return String.format("%s.%s", TOKEN_KEY, carrierId)
        }

    private val sectionsKey: String
        get() {
            return String.format("%s.%s", SECTIONS_KEY, carrierId)
        }

    /**
     * A null token is written as the JSON text "null", which loadToken reads back as null.
     */
    fun saveToken(token: ConfigTokenResponse?) {
        storeHelper.edit()
            .putString(tokenKey, gson.toJson(token))
            .apply()
    }

    /**
     * Runs on the caller's thread. A missing entry reads as "", which Gson turns into null;
     * malformed JSON is caught and also gives null.
     */
    fun loadToken(): ConfigTokenResponse? {
        val json = storeHelper.getString(tokenKey, "")
        return runCatching { gson.fromJson(json, ConfigTokenResponse::class.java) }.getOrNull()
    }

    suspend fun saveConfig(config: ConfigSettings) {
        withContext(Dispatchers.IO) {
            storeHelper.edit()
                .putString(rawKey, gson.toJson(config))
                .apply()
        }
    }

    suspend fun loadConfig(): ConfigSettings? {
        return withContext<ConfigSettings?>(Dispatchers.IO) {
            val item = storeHelper.getString(rawKey, "")
            runCatching { gson.fromJson(item, ConfigSettings::class.java) }.getOrNull()
        }
    }

    /**
     * Returns "" when nothing is stored, so callers can't tell a missing version from an empty
     * one.
     */
    suspend fun getSectionVersion(key: String): String {
        return withContext(Dispatchers.IO) {
            storeHelper.getString(createSectionVersionKey(key), "")
        }
    }

    suspend fun updateSectionVersion(key: String, value: String) {
        withContext(Dispatchers.IO) {
            storeHelper.edit()
                .putString(createSectionVersionKey(key), value)
                .apply()
        }
    }

    suspend fun getSectionData(key: String): String {
        return withContext(Dispatchers.IO) {
            storeHelper.getString(createSectionDataKey(key), "")
        }
    }

    suspend fun updateSectionData(key: String, data: String) {
        withContext(Dispatchers.IO) {
            storeHelper.edit()
                .putString(createSectionDataKey(key), data)
                .apply()
        }
    }

    /**
     * The read sits inside runCatching here, so a failure from storage also becomes null, not just
     * a parse error.
     */
    suspend fun getSectionMeta(key: String): ConfigSectionMeta? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val json = storeHelper.getString(createSectionMetaKey(key), "")
                gson.fromJson(json, ConfigSectionMeta::class.java)
            }.getOrNull()
        }
    }

    suspend fun updateSectionMeta(key: String, meta: ConfigSectionMeta) {
        withContext(Dispatchers.IO) {
            storeHelper.edit()
                .putString(createSectionMetaKey(key), gson.toJson(meta))
                .apply()
        }
    }

    suspend fun loadSections(): SectionListImpl? {
        return withContext<SectionListImpl?>(Dispatchers.IO) {
            val item = storeHelper.getString(sectionsKey, "")
            runCatching { gson.fromJson(item, SectionListImpl::class.java) }.getOrNull()
        }
    }

    suspend fun saveSections(sectionList: SectionListImpl) {
        withContext(Dispatchers.IO) {
            storeHelper.edit()
                .putString(sectionsKey, gson.toJson(sectionList))
                .apply()
        }
    }

    /**
     * For section "vpn" and carrier "abc" this yields
     * "unified.vpn.sdk.remote.config.section.version.abc.vpn".
     */
    private fun createSectionVersionKey(key: String): String {
        return String.format("%s.%s.%s", SECTION_VERSION_KEY, carrierId, key)
    }

    private fun createSectionDataKey(key: String): String {
        return String.format("%s.%s.%s", SECTION_DATA_KEY, carrierId, key)
    }

    private fun createSectionMetaKey(key: String): String {
        return String.format("%s.%s.%s", SECTION_META_KEY, carrierId, key)
    }

    /**
     * Renaming any prefix changes every derived key, so values saved under the old name are no
     * longer found.
     */
    companion object {
        const val TOKEN_KEY = "unified.vpn.sdk.remote.config.token"

        const val RAW_KEY = "unified.vpn.sdk.remote.config.raw"

        const val SECTIONS_KEY = "unified.vpn.sdk.remote.config.sections"

        const val SECTION_VERSION_KEY = "unified.vpn.sdk.remote.config.section.version"

        const val SECTION_DATA_KEY = "unified.vpn.sdk.remote.config.section.data"

        const val SECTION_META_KEY = "unified.vpn.sdk.remote.config.section.meta"
    }

}
