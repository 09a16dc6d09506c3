/*
 * Gson-serialized description of a session to start. Tag, connection request and carrier id are
 * fixed at construction, while reason is the one mutable field: it is null until setReason gives
 * it a value and can be set back to null.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A session to start: its tag, request and carrier, and why it is started.
 */
public class SessionConfig {
    @NonNull
    @SerializedName("tag")
    public final String tag;
    @NonNull
    @SerializedName("request")
    public final ConnectionRequest request;
    @NonNull
    @SerializedName("carrier_id")
    public final String carrierId;
    @Nullable
    @SerializedName("reason")
    public String reason;

    public SessionConfig(@NonNull String tag, @NonNull ConnectionRequest request, @NonNull String carrierId) {
        this.tag = tag;
        this.request = request;
        this.carrierId = carrierId;
    }

    public void setReason(@Nullable String reason) {
        this.reason = reason;
    }
}
