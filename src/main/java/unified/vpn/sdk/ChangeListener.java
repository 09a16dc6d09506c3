package unified.vpn.sdk;

import androidx.annotation.Nullable;

/**
 * Told the last path segment of a changed entry.
 */
public interface ChangeListener {
    void onChanged(@Nullable String key);
}
