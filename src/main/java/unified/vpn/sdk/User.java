package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class User {

    @NonNull
    @p1.c_2("access_token")
    private String accessToken;

    /**
     * Null when the response carries no subscriber.
     */
    @Nullable
    @p1.c_2("subscriber")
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

    /**
     * With no subscriber, the text shows the literal "null".
     */
    @Override
    public String toString() {
        return "User{" +
                "subscriber=" + (subscriber == null ? "null" : subscriber.toString()) +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
