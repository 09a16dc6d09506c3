/*
 * Gathers what a health checker is built from: a check schedule, the remote VPN service, settings,
 * a HealthCheckModule, a HealthCheckSource, a ProbeScheduler and a scheduled executor. The
 * constructor stores each in a public final field and does nothing else. The source is held here
 * and also by the module passed in, and nothing requires the two to be the same instance.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;

public class HealthChecker {
    @NonNull
    public final CheckSchedule schedule;
    @NonNull
    public final RemoteVpnService remote;
    @NonNull
    public final VpnSettings settings;
    @NonNull
    public final HealthCheckModule module;
    @NonNull
    public final HealthCheckSource source;
    @NonNull
    public final ProbeScheduler probeScheduler;
    @NonNull
    public final ScheduledExecutorService executor;

    public HealthChecker(@NonNull CheckSchedule schedule, @NonNull RemoteVpnService remote, @NonNull VpnSettings settings,
                         @NonNull HealthCheckModule module, @NonNull HealthCheckSource source,
                         @NonNull ProbeScheduler probeScheduler, @NonNull ScheduledExecutorService executor) {
        this.schedule = schedule;
        this.remote = remote;
        this.settings = settings;
        this.module = module;
        this.source = source;
        this.probeScheduler = probeScheduler;
        this.executor = executor;
    }
}
