/*
 * Gson-mapped per-section config entry with optional error, version and id list.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class ConfigDataSection(
    @SerializedName("error")
    val error: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("ids")
    val ids: List<String>?
)
