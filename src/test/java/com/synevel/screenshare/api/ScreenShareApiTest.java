/*
 * Robolectric test of the screen-share client against a fake receiver app. The application's
 * bindService is answered with a ScreenPool binder, whose getScreenBinder hands out a fake
 * DeviceService for type 1. The test connects and idles the main looper so the connection callback
 * runs, then registers a device callback. It then pushes sender JSON through the listener the
 * client registered on the fake service and checks the SenderBean values delivered to
 * onSenderAdded.
 */
package com.synevel.screenshare.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import app.screenshare.remote.ipc.DeviceService;
import app.screenshare.remote.ipc.SenderInfoListener;

import com.synevel.screenshare.api.beans.SenderBean;
import com.synevel.screenshare.api.contract.ConnectionListener;
import com.synevel.screenshare.api.contract.DeviceApi;
import com.synevel.screenshare.api.type.SenderType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import screenshare.ipc.NetInfoListener;
import screenshare.ipc.ScreenPool;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenShareApiTest {

    /** Test helper: the receiver app's device binder, keeping the listener the client registers. */
    private static class ReceiverDevices extends DeviceService.Stub {
        /**
         * Set when the client calls addDeviceListener; the test then calls it to play the receiver
         * reporting senders. It stays null until the client registers, so the later onSenderInfo
         * calls need that registration to have happened.
         */
        SenderInfoListener listener;

        @Override
        public void addDeviceListener(SenderInfoListener listener) {
            this.listener = listener;
        }

        @Override
        public void removeDeviceListener(SenderInfoListener listener) {
            this.listener = null;
        }

        @Override
        public void addReceiverListener(NetInfoListener listener) {
        }

        @Override
        public void removeReceiverListener(NetInfoListener listener) {
        }

        @Override
        public String getValue(String sessionId, String key) {
            // Answers only the deviceModel key, as "dongle-" plus the session id: session "pad-7"
            // gives "dongle-pad-7", the dongleType the test later expects. Any other key gives an
            // empty string.
            return "deviceModel".equals(key) ? "dongle-" + sessionId : "";
        }
    }

    /**
     * Once bound to the receiver app, a sender that connects is reported with its type, name and
     * dongle; an iPhone whose session id is an IPv4 address is reported as AirPlay.
     */
    @Test
    public void connectedSenderIsReportedToDeviceCallback() throws RemoteException {
        Application app = RuntimeEnvironment.getApplication();
        final ReceiverDevices devices = new ReceiverDevices();
        ScreenPool.Stub pool = new ScreenPool.Stub() {
            @Override
            public IBinder getScreenBinder(int type) {
                return type == 1 ? devices : null;
            }
        };
        // Robolectric answers a bindService for this component with the pool binder, so connect
        // can bind without a server app being installed.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.synevel.screenshare.server",
                "com.synevel.screenshare.server.screenApi.ScreenShareApiService"), pool);
        final List<String> events = new ArrayList<>();
        ScreenShareApi.inject(app);
        ScreenShareApi.connect(new ConnectionListener() {
            @Override
            public void onConnected() {
                events.add("connected");
            }

            @Override
            public void onError(String msg) {
                events.add("error " + msg);
            }

            @Override
            public void onDisconnected() {
                events.add("disconnected");
            }
        });
        // Robolectric delivers the bind result on the main looper, and idling it runs onConnected
        // before the first event is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("connected", events.get(0));

        final List<SenderBean> added = new ArrayList<>();
        DeviceApi deviceApi = ScreenShareApi.getDeviceRequest();
        deviceApi.registerDeviceListener(new DeviceApi.DeviceCallback() {
            @Override
            public void onSenderListUpdated(List<SenderBean> devices) {
            }

            @Override
            public void onSenderAdded(SenderBean sender) {
                added.add(sender);
            }

            @Override
            public void onSenderRemoved(SenderBean sender) {
            }

            @Override
            public void onSenderUpdated(SenderBean sender) {
            }

            @Override
            public void onSenderStateChanged(SenderBean sender) {
            }
        });
        // Each call delivers one sender as JSON; the assertions expect the sender id "pad-7" to be
        // looked up through getValue, giving dongle type "dongle-pad-7".
        devices.listener.onSenderInfo(1, "{\"mSenderId\":\"pad-7\",\"mSenderName\":\"Pad\",\"mSenderType\":3}");
        devices.listener.onSenderInfo(1, "{\"mSenderId\":\"10.0.0.7\",\"mSenderName\":\"Phone\",\"mSenderType\":5}");

        // Senders are added in delivery order, so index 0 is "pad-7", whose type 3 is expected as
        // MAC_SOFT.
        assertEquals(SenderType.MAC_SOFT, added.get(0).type);
        assertEquals("Pad", added.get(0).name);
        assertEquals("dongle-pad-7", added.get(0).dongleType);
        assertEquals(SenderType.AIRPALY, added.get(1).type);
        assertTrue(ScreenShareApi.isConnected());
        ScreenShareApi.release();
    }
}
