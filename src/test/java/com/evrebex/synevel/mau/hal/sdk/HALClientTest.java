package com.evrebex.synevel.mau.hal.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.RemoteException;

import com.evrebex.synevel.mau.hal.api.IHALApiManager;
import com.evrebex.synevel.mau.hal.api.IHALDeviceActivate;
import com.evrebex.synevel.mau.hal.api.IHALHotspot5G;
import com.evrebex.synevel.mau.hal.api.IHALMultiPen;
import com.evrebex.synevel.mau.hal.api.IHALScreen;
import com.evrebex.synevel.mau.hal.api.IHALSessionHandler;
import com.evrebex.synevel.mau.hal.api.entity.TouchType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The HAL client as an app holds it once the HAL service is bound: it attaches, reaches the
 * device APIs through its proxy, and detaches with the cookie it was given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HALClientTest {
    private final List<String> calls = new ArrayList<>();

    private final IHALApiManager.Stub apiManager = new IHALApiManager.Stub() {
        @Override public IHALDeviceActivate getDeviceActivateApi() {
            return new IHALDeviceActivate.Stub() {
                @Override public String getSn() { return "SN-0042"; }
                @Override public TouchType getTouchType() { return new TouchType("IR"); }
            };
        }
        @Override public IHALScreen getScreenApi() { return null; }
        @Override public IHALHotspot5G getHotspot5GApi() { return null; }
        @Override public IHALMultiPen getMultiPenApi() { return null; }
    };

    private IHALSessionHandler.Stub session(boolean listFails) {
        return new IHALSessionHandler.Stub() {
            @Override public String attach(IBinder token) {
                calls.add("attach");
                return "cookie-7";
            }
            @Override public void detach(String cookie) { calls.add("detach " + cookie); }
            @Override public IHALApiManager getApiManager() { return apiManager; }
            @Override public List<String> getSupportApi() throws RemoteException {
                if (listFails) {
                    throw new RemoteException("service gone");
                }
                return Arrays.asList("deviceActivate");
            }
        };
    }

    @Test
    public void clientAttachesReachesDeviceApiAndDetachesWithItsCookie() throws Exception {
        HALClient client = new HALClient(session(false), null);

        IHALDeviceActivate device = client.getApiManager().getDeviceActivateApi();
        assertEquals("SN-0042", device.getSn());
        assertEquals("IR", device.getTouchType().type);
        assertEquals(Arrays.asList("deviceActivate"), client.getSupportApi());

        client.destroy();
        assertEquals(Arrays.asList("attach", "detach cookie-7"), calls);
    }

    @Test
    public void supportListFromAFailingServiceIsEmpty() {
        HALClient client = new HALClient(session(true), null);
        assertTrue(client.getSupportApi().isEmpty());
    }
}
