/*
 * Gson-serialized name and value pair of a rule's destination, written under the JSON keys "name"
 * and "value"; Factory.of only calls the constructor.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class RuleDestination {
    @SerializedName("name")
    public final String name;
    @SerializedName("value")
    public final String value;

    public RuleDestination(@NonNull String name, @NonNull String value) {
        this.name = name;
        this.value = value;
    }

    public static final class Factory {
        @NonNull
        public static RuleDestination of(@NonNull String name, @NonNull String value) {
            return new RuleDestination(name, value);
        }
    }
}
