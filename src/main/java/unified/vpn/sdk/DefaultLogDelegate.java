/*
 * The level is loaded from storage once in the constructor and saved again on every setLogLevel,
 * so it lasts across restarts. log filters by level first, then prints, then forwards the entry to
 * the handler.
 */
package unified.vpn.sdk;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.function.Consumer;

/**
 * Writes entries to android.util.Log, keeps the level in storage and hands each entry to the
 * entry handler when one is set.
 */
public class DefaultLogDelegate implements LogDelegate {

    public static final String KEY_LOG_LEVEL = "unified.vpn.sdk.log.level";

    @NonNull
    public final Gson gson;
    @NonNull
    public final KeyValueStorage storage;
    @Nullable
    private volatile Consumer<? extends Entry> entryHandler;
    /**
     * The minimum android.util.Log priority that is printed. It is volatile so that a setLogLevel
     * call on one thread is seen by log calls on others.
     */
    private volatile int logLevel;

    public DefaultLogDelegate(@NonNull Gson gson, @NonNull KeyValueStorage storage) {
        this.gson = gson;
        this.storage = storage;
        // The level is stored as a string. With nothing stored it starts at Log.VERBOSE, the
        // lowest level, so everything prints. A stored value that is not a number makes parseInt
        // throw NumberFormatException.
        this.logLevel = Integer.parseInt(storage.getString(KEY_LOG_LEVEL, String.valueOf(Log.VERBOSE)));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void log(int level, @NonNull String tag, @NonNull String message, @Nullable Throwable throwable) {
        // Android priorities rise from VERBOSE (2) to ASSERT (7). For example, with logLevel at
        // WARN (5), a DEBUG (3) entry returns here and neither prints nor reaches the handler.
        if (level < logLevel) {
            return;
        }
        // The throwable's stack trace is appended on a new line. The Entry given to the handler
        // carries only the message.
        Log.println(level, tag, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
        // The volatile field is read once into a local, so the null check and the call use the
        // same handler even if another thread changes it in between.
        Consumer<Entry> handler = (Consumer<Entry>) entryHandler;
        if (handler != null) {
            handler.accept(new Entry(level, tag, message));
        }
    }

    @Override
    public void setLogLevel(int level) {
        logLevel = level;
        // The in-memory level changes at once, while apply writes to disk asynchronously.
        storage.edit().putString(KEY_LOG_LEVEL, String.valueOf(level)).apply();
    }

    public void setEntryHandler(@Nullable Consumer<? extends Entry> handler) {
        entryHandler = handler;
    }

    public static class Entry {
        public final int level;
        @NonNull
        public final String tag;
        @NonNull
        public final String message;

        public Entry(int level, @NonNull String tag, @NonNull String message) {
            this.level = level;
            this.tag = tag;
            this.message = message;
        }

        @NonNull
        @Override
        public String toString() {
            return tag + ": " + message;
        }
    }
}
