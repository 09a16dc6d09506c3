/*
 * Takes one string payload to send; the interface says nothing about where it goes.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

public interface MessageSink {
    void send(@NonNull String payload);
}
