/*
 * Callback that, unlike EventListener, may receive a null event.
 */
package unified.vpn.sdk;

import android.os.Parcelable;

import androidx.annotation.Nullable;

public interface EventObserver {
    void onEvent(@Nullable Parcelable event);
}
