package com.evrebex.captain.fenranor.service.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evrebex.captain.fenranor.service.persistent.TempPersistent;
import com.evrebex.captain.fenranor.ui.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * At boot a registered device, or a private deployment with an address, keeps the app in the
 * background through BackgroundService, which brings the dashboard back; both settings come from
 * the app's persisted store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BootCompleteReceiverTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private String bootAndGetStartedService() {
        new BootCompleteReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(context).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void registeredDeviceStartsBackgroundService() {
        new TempPersistent(context).setDeviceRegister(true);
        assertEquals(BackgroundService.class.getName(), bootAndGetStartedService());
    }

    @Test
    public void bootBringsTheDashboardBack() {
        new TempPersistent(context).setDeviceRegister(true);
        new BootCompleteReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // the system starts the service the receiver asked for; no activity of the app is running
        Robolectric.buildService(BackgroundService.class, shadowOf(context).getNextStartedService()).create().startCommand(0, 1);
        assertEquals(DashboardActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privateDeploymentWithAddressStartsBackgroundService() {
        TempPersistent persistent = new TempPersistent(context);
        persistent.setDeviceRegister(false);
        persistent.setPrivatization(true);
        persistent.setPrivatizationAddress("127.0.0.1");
        assertEquals(BackgroundService.class.getName(), bootAndGetStartedService());
    }
}
