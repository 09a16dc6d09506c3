package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

import bolts.Task;

public final class SdkUtils {

    /**
     * Instantiates the named LogDelegate class; null when no name is given or it cannot be made.
     */
    @Nullable
    public static LogDelegate createLogDelegate(@Nullable String className) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return (LogDelegate) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    /**
     * UI callbacks run on the main thread, BINDER ones on the calling thread and BACKGROUND ones
     * on the background pool.
     */
    @NonNull
    public static Executor executorFor(@NonNull ClientConfig.Mode mode) {
        switch (mode) {
            case BINDER:
                return Runnable::run;
            case BACKGROUND:
                return Task.BACKGROUND_EXECUTOR;
            default:
                return Task.UI_THREAD_EXECUTOR;
        }
    }
}
