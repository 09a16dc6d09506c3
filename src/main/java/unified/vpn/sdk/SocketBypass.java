package unified.vpn.sdk;

import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

/**
 * Decides whether a socket goes around the VPN tunnel.
 */
public interface SocketBypass {
    boolean bypassDescriptor(@NonNull ParcelFileDescriptor fileDescriptor);

    boolean bypassSocket(int socketFd);
}
