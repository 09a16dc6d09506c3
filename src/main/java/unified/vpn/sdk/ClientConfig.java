/*
 * Holds the connection mode chosen through a ClientConfigBuilder, copied from the builder when the
 * config is constructed and serialized under the key "mode".
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

public class ClientConfig {

    public enum Mode {
        UI,
        BINDER, BACKGROUND;
        /**
         * Returns a new array on each call, so callers may change it without affecting the enum.
         */
        public static Mode[] allModes() {
            return new Mode[]{UI, BINDER, BACKGROUND};
        }
    }

    @NonNull
    @SerializedName("mode")
    private final Mode mode;

    public ClientConfig(@NonNull ClientConfigBuilder builder) {
        mode = builder.mode;
    }

    @NonNull
    public static ClientConfigBuilder builder() {
        return new ClientConfigBuilder();
    }

    @NonNull
    public Mode getMode() {
        return mode;
    }
}
