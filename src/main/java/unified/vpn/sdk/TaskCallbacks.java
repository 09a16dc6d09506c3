/*
 * Used as a bolts continuation that returns null on both paths, so the task that follows has a
 * null result.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import bolts.Continuation;

/**
 * Turns a task's outcome into a StatusCallback call.
 */
public final class TaskCallbacks {

    @NonNull
    public static <T> Continuation<T, Object> toContinuation(@NonNull StatusCallback callback) {
        return task -> {
            // A cancelled bolts task is not faulted, so it reaches complete rather than failure.
            if (task.isFaulted()) {
                callback.failure(CallbackAdapter.asVpnException(task.getError()));
            } else {
                callback.complete();
            }
            return null;
        };
    }
}
