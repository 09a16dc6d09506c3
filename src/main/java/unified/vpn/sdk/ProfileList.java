/*
 * Gson target for a "profiles" JSON array; the list stays null when that key is missing.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileList {
    @SerializedName("profiles")
    public List<ProfileInfo> profiles;
}
