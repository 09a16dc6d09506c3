/*
 * The Gson-mapped id and name of a subscriber; toString renders both and quotes the name.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Subscriber {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;

    @NonNull
    @Override
    public String toString() {
        // A null name prints as null inside the quotes.
        return "Subscriber{id=" + id + ", name='" + name + "'}";
    }
}
