/*
 * Gson-serialized source of a rule, holding one name under the JSON key "name"; Factory.of only
 * calls the constructor.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class RuleSource {
    @SerializedName("name")
    public final String name;

    public RuleSource(@NonNull String name) {
        this.name = name;
    }

    public static final class Factory {
        @NonNull
        public static RuleSource of(@NonNull String name) {
            return new RuleSource(name);
        }
    }
}
