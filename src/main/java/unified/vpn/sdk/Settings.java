/*
 * Gson target for a "settings" object; getValues returns a new empty map when the key was absent,
 * so writes to that map do not reach this object.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings the backend keeps for the user.
 */
public class Settings {
    @SerializedName("settings")
    private Map<String, String> values;

    @NonNull
    public Map<String, String> getValues() {
        return values == null ? new HashMap<>() : values;
    }
}
