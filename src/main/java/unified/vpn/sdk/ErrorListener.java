/*
 * Callback for SDK errors; ErrorNotifier calls onError through its executor.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface ErrorListener {
    void onError(@NonNull VpnException e);
}
