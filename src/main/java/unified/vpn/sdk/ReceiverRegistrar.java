/*
 * Registers a broadcast receiver in the way the running Android release supports.
 */
package unified.vpn.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;

public final class ReceiverRegistrar {

    /**
     * Registers the receiver; a non-exported one hears only this app's broadcasts.
     */
    public static void register(@NonNull Context context, @NonNull BroadcastReceiver receiver,
                                @NonNull IntentFilter filter, boolean notExported) {
        // From API 33 the export choice is passed as RECEIVER_NOT_EXPORTED or RECEIVER_EXPORTED;
        // older releases take the two-argument call below, which has no such flag, so notExported
        // is not used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter,
                    notExported ? Context.RECEIVER_NOT_EXPORTED : Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
