/*
 * Gson-mapped experiment entry: test_id fills the name and group_id fills the group, which
 * defaults to "A".
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class Experiment(
    @SerializedName("test_id")
    private val name: String = "",
    @SerializedName("group_id")
    private val group: String = "A"
) {

    fun getGroupName(): String {
        return group
    }

    fun getExperimentName(): String {
        return name
    }
}
