/*
 * Gson-mapped account record holding an access token and an optional subscriber.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class User {

    @NonNull
    @SerializedName("access_token")
    private String accessToken;

    @Nullable
    @SerializedName("subscriber")
    private Subscriber subscriber;

    public User(@NonNull String accessToken) {
        this.accessToken = accessToken;
    }

    @NonNull
    public String getAccessToken() {
        return accessToken;

    }
    @Nullable
    public Subscriber getSubscriber() {
        return subscriber;
    }

    @Override
    public String toString() {
        // The printed text contains the full access token, and "null" when no subscriber was
        // parsed.
        return "User{" +
                "subscriber=" + (subscriber == null ? "null" : subscriber.toString()) +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
