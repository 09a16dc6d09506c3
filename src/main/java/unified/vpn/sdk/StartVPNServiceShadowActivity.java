/*
 * Gets VPN consent before starting SdkVpnService and reports the outcome as a bolts Task. When
 * VpnService.prepare shows consent already exists, start starts the service and returns a finished
 * task. Otherwise it parks a TaskCompletionSource in the static pending field and launches this
 * activity, which shows the system consent screen. onActivityResult takes and clears pending, then
 * either starts the service and completes the task or fails the task with VpnException.
 */
package unified.vpn.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.CancellationTokenSource;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * Asks the user for VPN permission when the system needs it, then starts the VPN service.
 */
public class StartVPNServiceShadowActivity extends Activity {
    public static final int REQUEST_VPN_PERMISSION = 1;

    @Nullable
    static TaskCompletionSource<Void> pending;

    @NonNull
    public static synchronized Task<Void> start(@NonNull Context context, @NonNull CancellationTokenSource cancellationTokenSource) {
        if (VpnService.prepare(context) == null) {
            startService(context);
            return Task.forResult(null);
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // Only one wait is tracked: a second start before the answer replaces pending, so only the
        // newer task receives the result.
        pending = source;
        // Cancelling the token cancels the task; the try methods used later do nothing once it is
        // cancelled.
        cancellationTokenSource.getToken().register(source::trySetCancelled);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
        context.startActivity(new Intent(context, StartVPNServiceShadowActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return source.getTask();
    }

    public static void stop(@NonNull Context context) {
        context.stopService(new Intent(context, SdkVpnService.class));
    }

    static void startService(@NonNull Context context) {
        context.startService(new Intent(context, SdkVpnService.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = VpnService.prepare(this);
        if (intent == null) {
            // Consent can arrive between start and onCreate; in that case the success path runs
            // without showing the screen.
            onActivityResult(REQUEST_VPN_PERMISSION, RESULT_OK, null);
        } else {
            startActivityForResult(intent, REQUEST_VPN_PERMISSION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TaskCompletionSource<Void> source = pending;
        pending = null;
        if (source != null) {
            if (resultCode == RESULT_OK) {
                startService(this);
                source.trySetResult(null);
            } else {
                source.trySetError(new VpnException("VPN permission denied"));
            }
        }
        // Finishes on every path, whether or not a task was pending.
        finish();
    }
}
