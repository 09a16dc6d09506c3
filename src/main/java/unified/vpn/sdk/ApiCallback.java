package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * Receives one result or one error of an SDK call.
 */
public interface ApiCallback<T> {
    void success(@NonNull T response);

    void failure(@NonNull VpnException e);
}
