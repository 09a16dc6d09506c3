/*
 * Checks ConfigLoader.readConfigValue against application meta-data under Robolectric. A key that
 * is present returns its int, and a missing key throws a RuntimeException whose message names the
 * key and explains where to add it.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    @Test
    public void readsMetaDataIntOrThrowsWithHelpText() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putInt("vpn.carrier", 42);
        // Robolectric's shadow package manager lets the test put a meta-data Bundle on the app's
        // own ApplicationInfo.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;

        assertEquals(42, ConfigLoader.readConfigValue(context, "vpn.carrier", R.raw.config_value_help));

        try {
            ConfigLoader.readConfigValue(context, "vpn.missing", R.raw.config_value_help);
            // Reached only if the missing key throws nothing.
            fail();
        } catch (RuntimeException e) {
            assertEquals("Meta-data vpn.missing is missing from the manifest. "
                    + "Add it as a meta-data element inside the application element of AndroidManifest.xml.\n",
                    e.getMessage());
        }
    }
}
