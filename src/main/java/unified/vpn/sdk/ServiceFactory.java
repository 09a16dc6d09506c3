/*
 * Factory contract that creates an SdkService for a given Android Context.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ServiceFactory {
    @NonNull
    SdkService create(@NonNull Context context);
}
