/*
 * Wraps a KeyValueStorage and exposes it as a public final field.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class StrategyStorage {
    @NonNull
    public final KeyValueStorage storage;

    public StrategyStorage(@NonNull KeyValueStorage storage) {
        this.storage = storage;
    }
}
