/*
 * wrap returns the executor it was given unchanged and adds nothing to it.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;

public class ListenableExecutorFactory {

    @NonNull
    public ScheduledExecutorService wrap(@NonNull ScheduledExecutorService executor) {
        return executor;
    }
}
