/*
 * Gson-mapped section metadata holding a non-null list of id strings.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class ConfigSectionMeta(
    @SerializedName("ids")
    val ids: List<String>
)
