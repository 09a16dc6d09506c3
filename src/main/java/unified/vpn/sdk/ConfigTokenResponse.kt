package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

/**
 * Representation of a config token response from the backend.
 */
data class ConfigTokenResponse(
    @SerializedName("create_time")
    val creationTime: Long,
    @SerializedName("expire_time")
    val expireTime: Long,
    @SerializedName("token")
    val token: String
) {
    /** Returns the expiration time in milliseconds. */
    fun getExpireTimeMillis(): Long = expireTime * 1000

    /**
     * Indicates whether the token has expired, shifting the expiration
     * time by the offset from [TimeProvider].
     */
    fun isExpired(): Boolean {
        // Seconds become milliseconds before the offset is subtracted: expire 1000 with offset
        // 5000 gives 995000, so a positive offset expires the token earlier.
        val adjusted = getExpireTimeMillis() - TimeProvider.timeOffset()
        // Strict comparison, so the token still counts as valid at the exact expiry millisecond.
        return adjusted < System.currentTimeMillis()
    }
}
