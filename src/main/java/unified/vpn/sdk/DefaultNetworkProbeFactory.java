/*
 * Every call creates a new NetworkProbe from the given context, socket bypass and executor; the
 * factory keeps no state.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;

public class DefaultNetworkProbeFactory {

    @NonNull
    public NetworkProbe create(@NonNull Context context, @NonNull SocketBypass socketBypass, @NonNull ScheduledExecutorService executor) {
        return new NetworkProbe(context, socketBypass, executor);
    }
}
