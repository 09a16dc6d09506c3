/*
 * Holds the context, socket bypass and scheduled executor that a network probe works with.
 * DefaultNetworkProbeFactory creates instances, and the constructor only stores the three
 * references.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;

public class NetworkProbe {
    @NonNull
    public final Context context;
    @NonNull
    public final SocketBypass socketBypass;
    @NonNull
    public final ScheduledExecutorService executor;

    public NetworkProbe(@NonNull Context context, @NonNull SocketBypass socketBypass, @NonNull ScheduledExecutorService executor) {
        this.context = context;
        this.socketBypass = socketBypass;
        this.executor = executor;
    }
}
