package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

/**
 * How long fetched sections stay fresh, in seconds.
 */
data class ConfigSettings(
    @SerializedName("ttl")
    val ttl: Long
)
