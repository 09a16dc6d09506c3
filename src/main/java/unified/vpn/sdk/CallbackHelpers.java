/*
 * Each callback owns a TaskCompletionSource and completes its task on the first success or
 * failure. Because the trySet methods ignore later outcomes instead of throwing, a callback
 * invoked twice keeps the first result. ValueCallback passes the response on as the task's result.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * Callbacks that complete a Task, so callback-based calls can be returned as Tasks.
 */
public final class CallbackHelpers {

    public static class ValueCallback<T> implements ApiCallback<T> {
        public final TaskCompletionSource<T> source = new TaskCompletionSource<>();

        @Override
        public void success(@NonNull T response) {
            source.trySetResult(response);
        }

        @Override
        public void failure(@NonNull VpnException e) {
            source.trySetError(e);
        }

        @NonNull
        public Task<T> toFuture() {
            return source.getTask();
        }
    }

    public static class VoidCallback implements StatusCallback {
        public final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

        @Override
        public void complete() {
            // A Void task can only complete with null.
            source.trySetResult(null);
        }

        @Override
        public void failure(@NonNull VpnException e) {
            source.trySetError(e);
        }

        @NonNull
        public Task<Void> toFuture() {
            return source.getTask();
        }
    }
}
