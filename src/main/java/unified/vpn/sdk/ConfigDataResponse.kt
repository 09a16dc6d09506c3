/*
 * Gson-mapped reply with per-section configs, which may be null, and a ttl.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class ConfigDataResponse(
    @SerializedName("configs")
    val configs: Map<String, ConfigDataSection>?,
    @SerializedName("ttl")
    val ttl: Long
)
