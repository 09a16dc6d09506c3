/*
 * Resolves an integer configuration value from the app's manifest meta-data. A nonzero int stored
 * under metaName is returned. Otherwise the call always fails with a RuntimeException whose
 * message includes the text of the given raw resource.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import fileio.TextFileReader;

import java.io.IOException;

public class ConfigLoader {

    @NonNull
    public static final Logger LOG = Logger.create("VpnConfigProvider");

    public static int readConfigValue(@NonNull Context context,
                                      @NonNull String metaName,
                                      @RawRes int rawResId) {
        ApplicationInfo ai = null;
        PackageManager.NameNotFoundException e = null;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ex) {
            e = ex;
        }

        // A missing package, missing meta-data or missing key all leave value at 0, so an
        // explicitly stored 0 is treated the same as no value.
        BaseBundle metaData = ai != null ? ai.metaData : null;
        int value = 0;
        if (metaData != null && metaData.containsKey(metaName)) {
            value = metaData.getInt(metaName);
        }

        if (value != 0) {
            return value;
        }

        String raw = null;
        try {
            // The raw text is read only to build the error message. A read failure is logged and
            // leaves raw null, which string concatenation renders as "null".
            raw = TextFileReader.readText(context.getResources().openRawResource(rawResId));
        } catch (IOException ex) {
            LOG.error(ex);
        }

        // A NameNotFoundException caught above becomes the cause. If none was caught, the cause is
        // null.
        throw new RuntimeException(context.getString(SdkResources.Strings.CONFIG_VALUE_MISSING, metaName) + raw, e);
    }
}
