/*
 * Callback contract that delivers a Bundle of results tagged with a callback id.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void deliver(@NonNull String callbackId, @NonNull Bundle bundle);
}
