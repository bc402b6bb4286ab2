/*
 * Registers two kinds of per-channel listeners with a touch binder service looked up under the
 * name opensdk_socketTouch. Point callbacks receive comma-separated coordinate text that is parsed
 * into a TouchData; MotionEvent callbacks are passed through unchanged. Successful registrations
 * are remembered in two maps keyed by channel. reConnect replays both maps against a freshly
 * looked-up service, point callbacks first.
 */
package com.renvivex.sdk.touch;

import android.graphics.Point;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;

import com.renvivex.sdk.internal.utils.SDKServiceBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TouchManager {
    private static TouchManager instance;
    private TouchService service;

    // The Map<channel, TouchDataCallback>
    private Map<String, TouchDataCallback> callbacks = new HashMap<>();
    // The Map<channel, TouchEventCallback>
    private Map<String, TouchEventCallback> touchServiceCallbacks = new HashMap<>();

    private TouchManager() {
    }

    public static TouchManager getInstance() {
        if (instance == null) {
            instance = new TouchManager();
        }

        return instance;
    }

    /**
     * Looks the binder up anew on each call; on failure the earlier proxy is kept and the method
     * returns false.
     */
    private boolean connect() {
        final IBinder mService = SDKServiceBinder.getInstance().getService("opensdk_socketTouch");
        if (mService != null) {
            service = TouchService.Stub.asInterface(mService);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each replayed registration puts under a key that already exists, so the maps keep their
     * structure and the iteration continues.
     */
    public void reConnect() {
        Log.i("SDKTouch", "reConnect: ");
        if (callbacks != null && !(callbacks.isEmpty())) {
            Iterator<String> it = callbacks.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                registerCallback(key, callbacks.get(key));
            }
        }
        if (touchServiceCallbacks != null && !(touchServiceCallbacks.isEmpty())) {
            Iterator<String> it = touchServiceCallbacks.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                registerTouchEventCallback(key, touchServiceCallbacks.get(key));
            }
        }
    }

    /**
     * 注册接收触控的广播回调
     *
     * @param channel  通道
     * @param callback 触点数据回调
     * @return whether the touch service is connected
     */
    public boolean registerCallback(String channel, final TouchDataCallback callback) {
        Log.d("SDKTouch", "registerCallBack: " + channel);
        // The return value is true only when this call's lookup succeeded and a proxy exists. If
        // the remote call throws, the callback is not stored, so reConnect will not replay it.
        boolean isConnect = connect();
        if (service != null) {
            try {
                service.registerCallback(channel, new TouchSocketCallback.Stub() {
                    @Override
                    public void onTouchPoints(String touchCoordinateX, int touchPointCount, int touchActionType) throws
                            RemoteException {
                        // Runs each time the service sends points; the count and action code are
                        // copied as given, and the coordinate text is parsed separately.
                        TouchData touchData = new TouchData();
                        touchData.setPointCount(touchPointCount);
                        touchData.setActionType(touchActionType);
                        touchData.setPoints(parsePoints(touchCoordinateX));
                        callback.onTouchData(touchData);
                    }
                });
                if (callbacks != null) {
                    callbacks.put(channel, callback);
                }
            } catch (RemoteException e) {
                Log.e("SDKTouch", "registerCallBack: ", e);
                return false;
            }
        }
        return (isConnect && service != null);
    }

    /**
     * 注册接收触摸事件回调
     *
     * @param channel  通道
     * @param callback 触摸事件回调
     */
    public boolean registerTouchEventCallback(String channel, final TouchEventCallback callback) {
        Log.d("SDKTouch", "registerTouchEventCallBack: " + channel);
        // Same lookup and return rule as registerCallback; the MotionEvent arrives already
        // unmarshalled and is handed on as is.
        boolean isConnect = connect();
        if (service != null) {
            try {
                service.registerTouchEventCallback(channel, new ITouchEventCallback.Stub() {
                    @Override
                    public void onTouchEvent(MotionEvent motionEvent) throws RemoteException {
                        callback.onTouchEvent(motionEvent);
                    }
                });
                if (touchServiceCallbacks != null) {
                    touchServiceCallbacks.put(channel, callback);
                }
            } catch (RemoteException e) {
                Log.e("SDKTouch", "registerCallBack: ", e);
                return false;
            }
        }
        return (isConnect && service != null);
    }

    /**
     * Splits on commas and skips empty pieces. Within a piece, the search for '-' starts at index
     * 1, so a minus sign on x is not taken as the separator. For example, "12-34,-5-7" gives
     * (12,34) and (-5,7): in "-5-7" the separator is found at index 2. A piece with no '-' after
     * its first character makes substring throw.
     */
    private List<Point> parsePoints(String touchCoordinateX) {
        String[] pointStringList = touchCoordinateX.split(",");
        List<Point> pointList = new ArrayList<>();
        for (String p : pointStringList) {
            if (p.isEmpty()) {
                continue;
            }
            int sep = p.indexOf('-', 1);
            int x = Integer.parseInt(p.substring(0, sep));
            int y = Integer.parseInt(p.substring(sep + 1));
            pointList.add(new Point(x, y));
        }
        return pointList;
    }
}
