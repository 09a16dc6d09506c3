package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Message sink implementation that posts messages to the executor.
 * Delivers messages to the delegate.
 */
public class ExecutorDelegate implements MessageSink {

    @NonNull
    public final Executor executor;

    @NonNull
    public final MessageSink delegate;

    public ExecutorDelegate(@NonNull MessageSink sink, @NonNull Executor executor) {
        this.delegate = sink;
        this.executor = executor;
    }

    @Override
    public void send(@NonNull final String payload) {
        // The payload is captured here and delivered later on the executor's thread. An Executor
        // may also run the task inline, so callers must not assume send has returned before
        // delegate.send starts.
        executor.execute(() -> delegate.send(payload));
    }
}
