/*
 * Gson-serialized routing rule made of a type string, a source and a destination. The Builder's
 * setters return the builder so calls chain, and build copies its current values into the rule's
 * final fields, so the builder can be reused and later changes to it leave built rules unchanged.
 * build checks nothing, so any part never set stays null.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * A routing rule: what type of traffic, from where and to where.
 */
public class Rule {
    @SerializedName("type")
    public final String type;
    @SerializedName("source")
    public final RuleSource source;
    @SerializedName("destination")
    public final RuleDestination destination;

    public Rule(@NonNull Builder builder) {
        this.type = builder.type;
        this.source = builder.source;
        this.destination = builder.destination;
    }

    public static class Builder {
        String type;
        RuleSource source;
        RuleDestination destination;

        @NonNull
        public Builder type(@NonNull String type) {
            this.type = type;
            return this;
        }

        @NonNull
        public Builder source(@NonNull RuleSource source) {
            this.source = source;
            return this;
        }

        @NonNull
        public Builder destination(@NonNull RuleDestination destination) {
            this.destination = destination;
            return this;
        }

        @NonNull
        public Rule build() {
            return new Rule(this);
        }
    }
}
