package com.renvivex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.renvivex.sdk.internal.model.ISDKService;
import com.renvivex.sdk.internal.model.LibMcuCallback;
import com.renvivex.sdk.internal.model.SDKRequest;
import com.renvivex.sdk.internal.model.SDKResponse;
import com.renvivex.sdk.internal.response.common.RespBooleanResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenSDKCommandTest {

    /** Test helper: the device's SDK service, answering the custom-window-mode query with true. */
    private static class DeviceService extends ISDKService.Stub {
        final List<String> requests = new ArrayList<>();

        @Override
        public String getToken(String packageName, String extra) {
            return "token-of-" + packageName;
        }

        @Override
        public String sendMessage(String token, String requestJson) {
            SDKRequest request = JSON.parseObject(requestJson, SDKRequest.class);
            requests.add(token + " " + request.getRequestName());
            return JSON.toJSONString(new SDKResponse(new RespBooleanResult(true)));
        }

        @Override
        public void registerCallback(String token, String eventTypeJson, LibMcuCallback callback) {
        }
    }

    /**
     * OpenSDK is a process-wide singleton and Robolectric keeps it between test classes: a service
     * that an earlier test connected is dropped here, as its death would drop it.
     */
    @Before
    public void disconnectEarlierService() throws Exception {
        for (String name : new String[]{"sdkService", "token", "watchDogService"}) {
            Field field = OpenSDK.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(OpenSDK.getInstance(), null);
        }
    }

    /**
     * Without the device's SDK service app nothing is sent and the window mode reads as off; once
     * the service is there, the query goes to it with the app's token and its answer is returned.
     */
    @Test
    public void customWindowModeIsAskedOfDeviceService() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceService service = new DeviceService();
        ShadowServiceManager.addBinderService("opensdk", ISDKService.class, service);

        OpenSDK.getInstance().init(app);
        assertFalse(WindowModeChecker.queryCustomWindowMode());
        assertTrue(service.requests.isEmpty());

        PackageInfo mcuService = new PackageInfo();
        mcuService.packageName = "com.renvivex.mcuservice";
        mcuService.applicationInfo = new ApplicationInfo();
        mcuService.applicationInfo.packageName = mcuService.packageName;
        shadowOf(app.getPackageManager()).installPackage(mcuService);
        OpenSDK.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(OpenSDK.getInstance().isConnected());
        assertTrue(WindowModeChecker.queryCustomWindowMode());
        assertEquals("token-of-" + app.getPackageName()
                        + " com.renvivex.sdk.internal.command.device.CmdCustomWindowMode",
                service.requests.get(0));
    }

    /** The device's service in its own process: the app's calls reach it through the binder's Proxy. */
    @Test
    public void callsFromAnotherProcessReachTheServiceStub() throws Exception {
        final DeviceService service = new DeviceService();
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        ISDKService client = ISDKService.Stub.asInterface(remote);

        assertEquals("token-of-app", client.getToken("app", null));
        String request = JSON.toJSONString(new SDKRequest());
        assertEquals(JSON.toJSONString(new SDKResponse(new RespBooleanResult(true))),
                client.sendMessage("token-of-app", request));
        assertEquals(1, service.requests.size());
    }
}
