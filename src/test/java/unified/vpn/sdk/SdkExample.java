package unified.vpn.sdk;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example of an app using the SDK: start it, listen, connect, print the status. Not part of the
 * test run; run it with `mvn -B test -Dtest=SdkExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() {
        EventFacade.initialize(RuntimeEnvironment.getApplication());
        EventFacade.registerVpnEventListener(new VpnEventListener() {
            @Override
            public void onStateChanged(@NonNull VpnState state) {
                System.out.println("State: " + state);
            }

            @Override
            public void onMessage(@NonNull VpnException e) {
                System.out.println("Error: " + e.getMessage());
            }
        });
        VpnController.instance().connect("example-session", new ConnectionRequest("hydra", "de"), ClientConfig.builder().build());
        SdkStatus status = SdkStartTest.await(EventFacade::observeStatus);
        System.out.println("Status: session=" + status.name + " server=" + status.serverName
                + " protocol=" + status.protocol + " state=" + status.state);
    }
}
