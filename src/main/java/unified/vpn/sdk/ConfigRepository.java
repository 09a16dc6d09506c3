/*
 * Passes each query to the RemoteVpnService unchanged. getSessionInfo combines three of those
 * queries into one SessionInfo.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import bolts.Task;

/**
 * What the VPN service holds, read through its remote.
 */
public class ConfigRepository {
    @NonNull
    public final RemoteVpnService remote;

    public ConfigRepository(@NonNull RemoteVpnService remote) {
        this.remote = remote;
    }

    @NonNull
    public Task<VpnState> getState() {
        return remote.getState();
    }

    @NonNull
    public Task<VpnStartArguments> getStartArguments() {
        return remote.getStartArguments();
    }

    @NonNull
    public Task<ConnectionStatus> getConnectionStatus() {
        return remote.getConnectionStatus();
    }

    @NonNull
    public Task<Bundle> request(int code, @NonNull Bundle params) {
        return remote.request(code, params);
    }

    @NonNull
    public Task<SessionInfo> getSessionInfo() {
        // The three reads run one after another: state, then start arguments, then connection
        // status. onSuccessTask skips the later steps if an earlier task fails or is cancelled, so
        // the combined task carries the first error.
        return getState().onSuccessTask(state -> getStartArguments().onSuccessTask(arguments ->
                getConnectionStatus().onSuccess(status ->
                        new SessionInfo(state.getResult(), arguments.getResult(), status.getResult()))));
    }
}
