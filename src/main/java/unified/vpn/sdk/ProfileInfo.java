/*
 * Mutable Gson model that maps the JSON keys id and name to fields.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

public class ProfileInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
