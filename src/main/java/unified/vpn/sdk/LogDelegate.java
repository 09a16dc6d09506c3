package unified.vpn.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where Logger entries go. Levels are android.util.Log's.
 */
public interface LogDelegate {
    void log(int level, @NonNull String tag, @NonNull String message, @Nullable Throwable throwable);

    void setLogLevel(int level);
}
