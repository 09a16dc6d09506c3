package unified.vpn.sdk;

import androidx.annotation.NonNull;

/**
 * Reports only completion or an error; no value is delivered.
 */
public interface StatusCallback {
    StatusCallback EMPTY = new StatusCallback() {
        @Override
        public void complete() {
        }

        @Override
        public void failure(@NonNull VpnException e) {
        }
    };

    void complete();

    void failure(@NonNull VpnException e);
}
