/*
 * Builds a carrier's backend as a BackendClient that uses the Gson instance registered in
 * ServiceLocator. Every result reaches the callbacks through the caller's executor.
 */
package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

public final class BackendFactory {

    @NonNull
    public static VpnRemoteService create(@NonNull Context context, @NonNull ClientInfo clientInfo, @NonNull String sdkVersion,
                                          @NonNull String appVersion, @NonNull ClientHeaders headers, @NonNull Executor executor) {
        return new BackendClient(clientInfo, headers, executor, ServiceLocator.getInstance().get(Gson.class));
    }
}
