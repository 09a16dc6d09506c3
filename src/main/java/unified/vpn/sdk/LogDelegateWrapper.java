/*
 * The level starts at Log.VERBOSE, so every entry passes until setLogLevel is called.
 */
package unified.vpn.sdk;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Drops entries below the set level and hands the rest to the delegate.
 */
public class LogDelegateWrapper implements LogDelegate {

    @NonNull
    public final LogDelegate delegate;
    public volatile int logLevel = Log.VERBOSE;

    public LogDelegateWrapper(@NonNull LogDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void log(int level, @NonNull String tag, @NonNull String message, @Nullable Throwable throwable) {
        // An entry passes when its level is at or above the threshold. For example, ERROR (6)
        // passes when the threshold is WARN (5).
        if (level >= logLevel) {
            delegate.log(level, tag, message, throwable);
        }
    }

    @Override
    public void setLogLevel(int level) {
        logLevel = level;
        // The level is passed on so the inner delegate, which may filter and store it itself,
        // stays in step with this wrapper.
        delegate.setLogLevel(level);
    }
}
