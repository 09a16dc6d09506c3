/*
 * execute forwards each task to whichever Executor is stored at that moment. setExecutor can swap
 * it at any time, and tasks already handed to the old executor stay there.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs each task on the executor set last.
 */
public class SwitchableExecutor implements Executor {

    /**
     * Volatile, so a swap is seen by threads calling execute.
     */
    @NonNull
    private volatile Executor executor;

    public SwitchableExecutor(@NonNull Executor executor) {
        this.executor = executor;
    }

    public void setExecutor(@NonNull Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        executor.execute(command);
    }
}
