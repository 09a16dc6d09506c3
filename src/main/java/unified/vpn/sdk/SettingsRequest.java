/*
 * Gson-serialized request carrying a string map of settings under the JSON key "settings".
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class SettingsRequest {
    @NonNull
    @SerializedName("settings")
    public final Map<String, String> settings;

    public SettingsRequest(@NonNull Map<String, String> settings) {
        this.settings = settings;
    }
}
