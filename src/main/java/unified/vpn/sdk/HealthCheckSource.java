/*
 * Supplies, as bolts Tasks, the current VPN state and the probe config that a health check needs.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import bolts.Task;

public interface HealthCheckSource {
    @NonNull
    Task<VpnState> getState();

    @NonNull
    Task<ProbeConfig> getProbeConfig();
}
