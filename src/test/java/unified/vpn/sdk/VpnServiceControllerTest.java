/*
 * Checks under Robolectric how VpnServiceController starts SdkVpnService. When VpnService.prepare
 * is stubbed to return null, the start task is already done on return and the service has started.
 * When prepare returns a consent intent, the start goes through StartVPNServiceShadowActivity, and
 * that activity's result either completes or faults the pending task.
 */
package unified.vpn.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import bolts.CancellationTokenSource;
import bolts.Task;

@RunWith(RobolectricTestRunner.class)
public class VpnServiceControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per method, so each test gets its own controller.
     */
    private final VpnServiceController controller = new VpnServiceController(app);

    @Test
    public void startsAtOnceWhenPermittedAndStops() {
        // A null prepare result means consent is already given, so no activity should open.
        ShadowVpnService.setPrepareResult(null);
        Task<Void> task = controller.startVpnService(new CancellationTokenSource());
        // The task must already be finished synchronously; nothing waits on it.
        assertTrue(task.isCompleted() && !task.isFaulted());
        assertEquals(SdkVpnService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        controller.stopVpnService();
        assertEquals(SdkVpnService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void asksForPermissionThroughShadowActivity() {
        Intent consent = new Intent("android.net.vpn.SETTINGS");
        ShadowVpnService.setPrepareResult(consent);
        Task<Void> granted = controller.startVpnService(new CancellationTokenSource());
        Intent shadowStart = shadowOf(app).getNextStartedActivity();
        assertEquals(StartVPNServiceShadowActivity.class.getName(), shadowStart.getComponent().getClassName());
        // The task stays pending until the shadow activity reports the user's answer.
        assertFalse(granted.isCompleted());

        // Building from the recorded intent gives the activity the same extras the controller
        // sent.
        Activity activity = Robolectric.buildActivity(StartVPNServiceShadowActivity.class, shadowStart).create().get();
        assertEquals(consent, shadowOf(activity).getNextStartedActivityForResult().intent);
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, null);
        assertTrue(granted.isCompleted() && !granted.isFaulted());
        assertEquals(SdkVpnService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The prepare result is still the consent intent, so a second start repeats the activity
        // flow.
        Task<Void> denied = controller.startVpnService(new CancellationTokenSource());
        activity = Robolectric.buildActivity(StartVPNServiceShadowActivity.class, shadowOf(app).getNextStartedActivity()).create().get();
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED must fault the task rather than leave it pending.
        assertTrue(denied.isFaulted());
    }
}
