package unified.vpn.sdk;

import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Hears the events that the VPN service reports.
 */
public interface EventListener {
    void onEvent(@NonNull Parcelable event);
}
