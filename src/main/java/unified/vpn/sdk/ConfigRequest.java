/*
 * Names a config. BackendClient sends the name as the config query parameter of status calls.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class ConfigRequest {
    @NonNull
    public final String name;

    public ConfigRequest(@NonNull String name) {
        this.name = name;
    }
}
