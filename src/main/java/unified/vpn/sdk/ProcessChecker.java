package unified.vpn.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Tells the app's main process from the VPN service process, whose name ends in ":vpn".
 */
public final class ProcessChecker {

    public static boolean isPrimaryProcess(@NonNull Context context) {
        return context.getPackageName().equals(Application.getProcessName());
    }

    public static boolean isServiceProcess(@NonNull Context context) {
        return (context.getPackageName() + ":vpn").equals(Application.getProcessName());
    }
}
