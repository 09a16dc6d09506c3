/*
 * Holds only the Android Context it was given; ConnectionStrategy takes one instance.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

public class InterfaceDetector {
    @NonNull
    public final Context context;

    public InterfaceDetector(@NonNull Context context) {
        this.context = context;
    }
}
