package unified.vpn.sdk;

import androidx.annotation.Nullable;

/**
 * Names the LogDelegate class to use; null keeps the default delegate.
 */
public class LogConfig {
    @Nullable
    public final String delegateName;

    public LogConfig(@Nullable String delegateName) {
        this.delegateName = delegateName;
    }

    @Nullable
    public String getDelegateName() {
        return delegateName;
    }
}
