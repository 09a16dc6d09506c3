package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * What a VPN session was started with: its name, the ClientInfo of its carrier and the extras that
 * carry credentials, request and status.
 */
public class VpnStartArguments {
    @NonNull
    public final String name;
    @NonNull
    public final ClientInfo clientInfo;
    @NonNull
    public final Bundle extras;

    public VpnStartArguments(@NonNull String name, @NonNull ClientInfo clientInfo, @NonNull Bundle extras) {
        this.name = name;
        this.clientInfo = clientInfo;
        this.extras = extras;
    }
}
