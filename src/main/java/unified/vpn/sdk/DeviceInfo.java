package unified.vpn.sdk;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * What the backend is told about this device.
 */
public class DeviceInfo {
    @NonNull
    public final Context context;

    public DeviceInfo(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public String getModel() {
        return String.valueOf(Build.MODEL);
    }
}
