/*
 * Gson-serialized VPN server entry: address, name and a string map of extras, under the JSON keys
 * "address", "name" and "extras".
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The VPN server of a session.
 */
public class ServerConfig {
    @NonNull
    @SerializedName("address")
    public final String address;
    @NonNull
    @SerializedName("name")
    public final String name;
    @NonNull
    @SerializedName("extras")
    public final Map<String, String> extras;

    public ServerConfig(@NonNull String address, @NonNull String name, @NonNull Map<String, String> extras) {
        this.address = address;
        this.name = name;
        this.extras = extras;
    }

    /**
     * Builds a fresh map on each call, so extras added to one empty config do not show up in
     * another.
     */
    @NonNull
    public static ServerConfig empty() {
        return new ServerConfig("", "", new HashMap<>());
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Returns the held map itself, so changes made through it change this config.
     */
    @NonNull
    public Map<String, String> getExtras() {
        return extras;
    }
}
