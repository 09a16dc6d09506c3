/*
 * One status message, which Gson maps under the key "message"; it cannot be changed once built.
 */
package unified.vpn.sdk;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class StatusEntry {
    @Nullable
    @SerializedName("message")
    public final String message;

    /**
     * A null message is accepted and stored as is.
     */
    public StatusEntry(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
