/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public class VpnException extends RuntimeException {
    public VpnException(@NonNull String message) {
        super(message);
    }
}
