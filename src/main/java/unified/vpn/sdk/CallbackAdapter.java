/*
 * Connects bolts Tasks to ApiCallback. The continuation from of checks the task for a fault, then
 * a cancellation, then a result, in that order. asVpnException keeps a VpnException as it is and
 * wraps any other exception's message.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import bolts.Continuation;
import bolts.Task;

/**
 * Turns a task's outcome into an ApiCallback call.
 */
public final class CallbackAdapter {

    @NonNull
    public static <T> Continuation<T, Object> of(@NonNull ApiCallback<T> callback) {
        return task -> {
            if (task.isFaulted()) {
                callback.failure(asVpnException(task.getError()));
            } else if (task.isCancelled()) {
                callback.failure(new VpnException("cancelled"));
            } else {
                callback.success(task.getResult());
            }
            return null;
        };
    }

    @NonNull
    public static VpnException asVpnException(@NonNull Exception e) {
        // A null message becomes the text "null".
        return e instanceof VpnException ? (VpnException) e : new VpnException(String.valueOf(e.getMessage()));
    }
}
