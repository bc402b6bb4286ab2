package com.evrebex.captain.fenranor.service.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrebex.captain.fenranor.CaptainApplication;
import com.evrebex.captain.fenranor.component.AppComponentImpl;
import com.evrebex.captain.fenranor.component.UserComponentImpl;
import com.evrebex.captain.fenranor.dagger.DaggerGraph;
import com.evrebex.captain.fenranor.model.udisdk.DeviceCapability;
import com.evrebex.captain.fenranor.model.udisdk.MoveAction;
import com.evrebex.captain.fenranor.start.AppHost;
import com.fenranor.maxme.shadows.MaxMEStandIn;

import devices.HALServiceStandIn;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The board's device services, through their stand-ins: the HAL gives the serial number the device
 * signs in with and turns the screen on; the UDI camera service tells its capabilities and moves
 * the camera; the screen-share server takes the meeting's client.
 */
@Config(application = CaptainApplication.class)
public class DeviceServicesTest extends AppHost {

    @Test
    public void theBoardsDeviceServicesAnswer() throws Exception {
        MaxMEStandIn.serveMeetings();
        createApplication();
        startLauncher();
        untilHome();
        runUntil("the camera", () -> user().getUdiSDKInfo().isPlatFormOpenSuccess());
        AppComponentImpl app = (AppComponentImpl) DaggerGraph.INSTANCE.getApp();
        assertEquals(HALServiceStandIn.SERIAL_NUMBER, app.getDeviceInfo().getDeviceSN());
        assertEquals(Arrays.asList(DeviceCapability.ManualControl, DeviceCapability.AutoFraming, DeviceCapability.PresenterMode),
                user().getUdiSDKInfo().getDeviceCapabilityList());

        hal.screenOn = false;
        app.getIDeviceHALService().openScreen();
        // what the video settings' camera keys do
        user().getIUdiSDKService().updateCameraMove(MoveAction.MOVE_RIGHT);
        runUntil("the screen and the camera", () -> hal.screenOn && udi.pan == 1);
        assertTrue(hal.screenOn);
        assertEquals(1, udi.pan);

        joinMeetingFromHome("12345678");
        runUntil("the meeting's screen-share client", () -> !screenShare.clients.isEmpty());
        assertTrue(!screenShare.clients.isEmpty());
    }

    private static UserComponentImpl user() {
        return (UserComponentImpl) DaggerGraph.INSTANCE.getUser();
    }
}
