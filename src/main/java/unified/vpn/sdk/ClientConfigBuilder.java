/*
 * Holds a mode, UI unless setMode changes it, and passes itself to ClientConfig's constructor.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class ClientConfigBuilder {

    @NonNull
    public ClientConfig.Mode mode = ClientConfig.Mode.UI;

    @NonNull
    public ClientConfig build() {
        return new ClientConfig(this);
    }

    @NonNull
    public ClientConfigBuilder setMode(@NonNull ClientConfig.Mode mode) {
        this.mode = mode;
        return this;
    }

}
