/*
 * Every SDK key, such as the log level and the device id, shares one private preferences file.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * The SDK's key-value store over the app's SharedPreferences.
 */
public class KeyValueStorage {

    @NonNull
    public final SharedPreferences preferences;

    public KeyValueStorage(@NonNull Context context) {
        // MODE_PRIVATE limits access to the file to this app.
        this.preferences = context.getSharedPreferences("unified.vpn.sdk.prefs", Context.MODE_PRIVATE);
    }

    @NonNull
    public String getString(@NonNull String key, @NonNull String defaultValue) {
        String value = preferences.getString(key, defaultValue);
        // A null from SharedPreferences is turned into defaultValue, so callers get a non-null
        // string whenever the default is non-null.
        return value == null ? defaultValue : value;
    }

    @NonNull
    public SharedPreferences.Editor edit() {
        // Changes persist only after the caller runs apply or commit on the returned editor.
        return preferences.edit();
    }
}
