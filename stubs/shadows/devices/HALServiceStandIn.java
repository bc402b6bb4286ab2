/*
 * Stand-in for the vendor's HAL service (com.evrebex.synevel.mau.hal.service/.HALService), which
 * this machine does not have; not the service. The host answers a bind to that service with this
 * binder (AppHost), as a device answers with the service's. It answers the device APIs the app
 * calls from plain state: the serial number and touch type of the board, the screen's on state,
 * the 5G hotspot (off) and the multi-pen mode. It knows nothing of activation or trial.
 */
package devices;

import android.os.IBinder;

import com.evrebex.synevel.mau.hal.api.IHALApiManager;
import com.evrebex.synevel.mau.hal.api.IHALDeviceActivate;
import com.evrebex.synevel.mau.hal.api.IHALHotspot5G;
import com.evrebex.synevel.mau.hal.api.IHALMultiPen;
import com.evrebex.synevel.mau.hal.api.IHALScreen;
import com.evrebex.synevel.mau.hal.api.IHALSessionHandler;
import com.evrebex.synevel.mau.hal.api.entity.TouchType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class HALServiceStandIn extends IHALSessionHandler.Stub {

    /** The board's serial number, as its HAL reads it. */
    public static final String SERIAL_NUMBER = "RBX0000000001";

    public volatile boolean screenOn = true;
    public volatile int multiPenMode;
    /** The clients attached, by cookie. */
    public final Map<String, IBinder> clients = new ConcurrentHashMap<>();

    private final IHALDeviceActivate deviceActivate = new IHALDeviceActivate.Stub() {
        @Override
        public String getSn() {
            System.out.println("[hal] serial number " + SERIAL_NUMBER);
            return SERIAL_NUMBER;
        }

        @Override
        public TouchType getTouchType() {
            return new TouchType("infrared");
        }
    };

    private final IHALScreen screen = new IHALScreen.Stub() {
        @Override
        public boolean getScreenState() {
            return screenOn;
        }

        @Override
        public void setScreenState(boolean on) {
            System.out.println("[hal] screen " + (on ? "on" : "off"));
            screenOn = on;
        }
    };

    private final IHALHotspot5G hotspot = new IHALHotspot5G.Stub() {
        @Override
        public boolean isEnable() {
            return false;
        }

        @Override
        public String getSSID() {
            return null;
        }
    };

    private final IHALMultiPen multiPen = new IHALMultiPen.Stub() {
        @Override
        public void setMultiPenMode(int mode) {
            multiPenMode = mode;
        }

        @Override
        public int getMultiPenMode() {
            return multiPenMode;
        }
    };

    private final IHALApiManager apiManager = new IHALApiManager.Stub() {
        @Override
        public IHALDeviceActivate getDeviceActivateApi() {
            return deviceActivate;
        }

        @Override
        public IHALScreen getScreenApi() {
            return screen;
        }

        @Override
        public IHALHotspot5G getHotspot5GApi() {
            return hotspot;
        }

        @Override
        public IHALMultiPen getMultiPenApi() {
            return multiPen;
        }
    };

    @Override
    public String attach(IBinder token) {
        String cookie = UUID.randomUUID().toString();
        clients.put(cookie, token);
        System.out.println("[hal] client attached (" + clients.size() + ")");
        return cookie;
    }

    @Override
    public void detach(String cookie) {
        if (cookie != null) {
            clients.remove(cookie);
        }
    }

    @Override
    public IHALApiManager getApiManager() {
        return apiManager;
    }

    @Override
    public List<String> getSupportApi() {
        return Arrays.asList("deviceActivate", "screen", "hotspot5G", "multiPen");
    }
}
