/*
 * A Logger only adds its tag. The message is built here and handed on already formatted. Setting
 * the delegate affects every Logger at once, including ones made earlier.
 */
package unified.vpn.sdk;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Tagged logger. Every entry goes to the one static delegate; before a delegate is set, entries go
 * to android.util.Log.
 */
public class Logger {

    /**
     * Shared by all instances. It is volatile so that a delegate set on one thread is seen by
     * logging calls on other threads.
     */
    @Nullable
    private static volatile LogDelegate delegate;

    @NonNull
    public final String tag;

    public Logger(@NonNull String tag) {
        this.tag = tag;
    }

    @NonNull
    public static Logger create(@NonNull String tag) {
        return new Logger(tag);
    }

    public static void setDelegate(@NonNull LogDelegate logDelegate) {
        delegate = logDelegate;
    }

    public void debug(@NonNull String format, @NonNull Object... args) {
        log(Log.DEBUG, null, format, args);
    }

    public void info(@NonNull String format, @NonNull Object... args) {
        log(Log.INFO, null, format, args);
    }

    public void warning(@NonNull String format, @NonNull Object... args) {
        log(Log.WARN, null, format, args);
    }

    public void error(@NonNull Throwable throwable) {
        // getMessage can be null, and String.valueOf turns that into the text "null". No args are
        // passed, so the message does not go through String.format.
        log(Log.ERROR, throwable, String.valueOf(throwable.getMessage()));
    }

    public void error(@Nullable Throwable throwable, @NonNull String format, @NonNull Object... args) {
        log(Log.ERROR, throwable, format, args);
    }

    private void log(int level, @Nullable Throwable throwable, @NonNull String format, @NonNull Object... args) {
        // With no args, the format is used as is, so a literal % in a plain message does not
        // throw. With args, Locale.ENGLISH gives the same output on every device; for example,
        // %.1f of 1.5 gives 1.5, not 1,5.
        String message = args.length == 0 ? format : String.format(Locale.ENGLISH, format, args);
        // The field is read once, so the null check and the call use the same delegate.
        LogDelegate current = delegate;
        if (current != null) {
            current.log(level, tag, message, throwable);
        } else {
            // The output matches DefaultLogDelegate's but has no level filter.
            Log.println(level, tag, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
