package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * How the user signs in to the partner backend.
 */
public class AuthRequest {
    @NonNull
    @SerializedName("auth_method")
    public final String method;
    @NonNull
    @SerializedName("auth_token")
    public final String token;

    public AuthRequest(@NonNull String method, @NonNull String token) {
        this.method = method;
        this.token = token;
    }
}
