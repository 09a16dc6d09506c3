/*
 * Turns JSON strings stored in a Bundle under three fixed extra keys into Credentials, VpnStatus
 * or ConnectionRequest, using the Gson passed in.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * Reads the JSON that start extras carry.
 */
public class CredentialsParser {
    /**
     * The sender must put each JSON string under these exact keys for the parse methods to find
     * it.
     */
    public static final String EXTRA_CREDENTIALS = "extra:credentials";
    public static final String EXTRA_STATUS = "extra:status";
    public static final String EXTRA_REQUEST = "extra:request";

    @NonNull
    public final Gson gson;

    public CredentialsParser(@NonNull Gson gson) {
        this.gson = gson;
    }

    @NonNull
    public Credentials parseCredentials(@NonNull Bundle extras) {
        // A missing extra makes getString return null, and Gson.fromJson returns null for null
        // input. Malformed JSON throws JsonSyntaxException.
        return gson.fromJson(extras.getString(EXTRA_CREDENTIALS), Credentials.class);
    }

    @Nullable
    public VpnStatus parseStatus(@NonNull Bundle extras) {
        return gson.fromJson(extras.getString(EXTRA_STATUS), VpnStatus.class);
    }

    @NonNull
    public ConnectionRequest parseConnectionRequest(@NonNull Bundle extras) {
        return gson.fromJson(extras.getString(EXTRA_REQUEST), ConnectionRequest.class);
    }
}
