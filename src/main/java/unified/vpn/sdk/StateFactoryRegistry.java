/*
 * A process-wide slot for a StateFactory; it stays null until setFactory fills it.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StateFactoryRegistry {
    @NonNull
    public static final StateFactoryRegistry instance = new StateFactoryRegistry();

    /**
     * Volatile, so a factory set on one thread is visible to readers on other threads.
     */
    @Nullable
    public volatile StateFactory factory;

    public void setFactory(@NonNull StateFactory factory) {
        this.factory = factory;
    }
}
