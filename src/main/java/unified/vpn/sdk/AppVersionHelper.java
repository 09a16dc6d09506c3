/*
 * Looks up the app's own package info and returns its version name. A missing name and an unknown
 * package both give an empty string.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public final class AppVersionHelper {

    /**
     * The app's version name, or "" when it has none.
     */
    @NonNull
    public static String getVersion(@NonNull Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
