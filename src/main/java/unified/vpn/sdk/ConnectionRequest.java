/*
 * Immutable pair of a protocol name and a location. Gson maps the two fields to the JSON keys
 * protocol and location, and the getters return the same values as the public fields.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * What a caller asks to connect to: a protocol and a location.
 */
public class ConnectionRequest {
    @NonNull
    @SerializedName("protocol")
    public final String protocol;
    @NonNull
    @SerializedName("location")
    public final String location;

    public ConnectionRequest(@NonNull String protocol, @NonNull String location) {
        this.protocol = protocol;
        this.location = location;
    }

    @NonNull
    public String getProtocol() {
        return protocol;
    }

    @NonNull
    public String getLocation() {
        return location;
    }
}
