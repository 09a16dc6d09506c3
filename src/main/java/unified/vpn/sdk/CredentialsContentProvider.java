/*
 * Process-wide holder of the current CredentialsSource. The field is volatile, so a source set on
 * one thread is seen by reads on others.
 */
package unified.vpn.sdk;

import androidx.annotation.Nullable;

public final class CredentialsContentProvider {
    @Nullable
    public static volatile CredentialsSource credentialsSource;

    public static void setCredentialsSource(@Nullable CredentialsSource source) {
        credentialsSource = source;
    }
}
