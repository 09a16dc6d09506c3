/*
 * Decorator that passes socket-bypass requests to its delegate only while enabled. Each call logs
 * the tag and the current flag. When disabled it returns false without consulting the delegate.
 * setEnabled can flip this at any time.
 */
package unified.vpn.sdk;

import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

public class BypassFilter implements SocketBypass {

    @NonNull
    public final SocketBypass delegate;
    /**
     * Read on every bypass call, so a change applies from the next request onward.
     */
    public boolean enabled;
    @NonNull
    public String tag;

    @NonNull
    public static final Logger LOG = Logger.create("VpnRouter");

    public BypassFilter(
            boolean enabled,
            @NonNull SocketBypass delegate,
            @NonNull String tag) {
        this.enabled = enabled;
        this.delegate = delegate;
        this.tag = tag;
    }

    @Override
    public boolean bypassDescriptor(@NonNull ParcelFileDescriptor socket) {
        LOG.debug("Bypass tag: %s allow: %s", tag, enabled);
        if (enabled) {
            return delegate.bypassDescriptor(socket);
        }
        return false;
    }

    @Override
    public boolean bypassSocket(int socketFd) {
        LOG.debug("Bypass tag: %s allow: %s", tag, enabled);
        if (enabled) {
            return delegate.bypassSocket(socketFd);
        }
        return false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
