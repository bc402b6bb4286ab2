/*
 * Turns sensor frames into a tilt angle and a landscape, portrait or rotated state, and reports
 * changes to listeners. One requester key subscribes to one source, chosen by Android version: the
 * device's own sensors from Android P on, otherwise the MCU service, each paired with its own
 * DegreesHelper. When the angle moves by more than 0.1, the state is classified again and both
 * values are posted to a Handler, which calls the listeners.
 */
package com.renvivex.sdk.sensor;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public enum  SensorChangedHelper {
    I;
    public static final int SENSOR_H = 1;
    public static final int SENSOR_V = 2;
    public static final int SENSOR_ROTATE = 3;
    private static final int WHAT_SENSOR_DEGREES_CHANGED = 1;
    private static final int WHAT_SENSOR_CHANGED = 2;
    private static final int DISTANCE = 2;

    /**
     * A value of -1 means no reading yet; getCurrentType then reports SENSOR_H, and
     * getCurrentDegrees reports 0 while mPreDegrees is -1.
     */
    private int mType = -1;
    private float mPreDegrees = -1;
    private List<TypeChangedListener> mOnSensorChangedListeners = new ArrayList<>();
    private List<DegreesChangedListener> mOnSensorDegreesChangedListeners = new ArrayList<>();
    private ISDKSensorManager mISDKSensorManager;
    private DegreesHelper mDegreesHelper;
    private boolean mRequested = false;
    private String mRequestedKey;

    public interface TypeChangedListener {
        void onTypeChanged(int type);
    }

    public interface DegreesChangedListener {
        void onDegreesChanged(float degrees);
    }

    /**
     * 添加横竖屏状态监听
     */
    public void addSensorChangedListener(TypeChangedListener listener) {
        mOnSensorChangedListeners.add(listener);
    }

    /**
     * 移除横竖屏状态监听
     */
    public void removeSensorChangedListener(TypeChangedListener listener) {
        mOnSensorChangedListeners.remove(listener);
    }

    /**
     * 设置角度变化监听
     */
    public void addSensorDegreesChangedListener(DegreesChangedListener listener) {
        mOnSensorDegreesChangedListeners.add(listener);
    }

    /**
     * 移除角度变化监听
     */
    public void removeSensorDegreesChangedListener(DegreesChangedListener listener) {
        mOnSensorDegreesChangedListeners.remove(listener);
    }

    public int getCurrentType() {
        return mType == -1 ? SENSOR_H : mType;
    }

    public float getCurrentDegrees() {
        return mPreDegrees == -1 ? 0 : mPreDegrees;
    }

    public void initSensorType() {
        SensorType sensorType = SensorType.MCU;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sensorType = SensorType.ANDROID;
        }
        initSensorType(sensorType);
    }

    public void initSensorType(SensorType type) {
        if (type == SensorType.ANDROID) {
            mISDKSensorManager = AndroidSensorManager.getInstance();
            mDegreesHelper = new DegreesHelper(SENSOR_H);
        } else if (type == SensorType.MCU) {
            mISDKSensorManager = SDKSensorManager.getInstance();
            // With rotation 3, DegreesHelper reports 90 minus the angle; with 1 it reports the
            // angle as is.
            mDegreesHelper = new DegreesHelper(SENSOR_ROTATE);
        }
    }

    public void requestSDKSensor(String key) {
        if (mISDKSensorManager == null) {
            initSensorType();
        }

        // Only one key is subscribed at a time. While a request is active, calls with another key
        // do nothing, and mRequested takes the source's return value.
        if (!mRequested) {
            mRequested = mISDKSensorManager.registerCallBack(key, new SensorDataListener() {
                @Override
                public void onSensorData(float[] values, long timestamp) {
                    sensorChanged(values, timestamp);
                }
            });
            mRequestedKey = key;
        }

    }

    public void unRequestSDKSensor(String key) {
        // Only the key that made the request can release it. Releasing also clears every type and
        // degrees listener, so callers must add them again after the next request.
        if (mRequested && mISDKSensorManager != null && TextUtils.equals(key, mRequestedKey)) {
            mISDKSensorManager.unRegisterCallBack(key);
            mOnSensorChangedListeners.clear();
            mOnSensorDegreesChangedListeners.clear();
            mRequested = false;
        }
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that first loads
     * this enum, and every listener runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_SENSOR_DEGREES_CHANGED) {
                for (DegreesChangedListener listener : mOnSensorDegreesChangedListeners) {
                    listener.onDegreesChanged((Float) msg.obj);
                }
            } else if (msg.what == WHAT_SENSOR_CHANGED) {
                for (TypeChangedListener listener : mOnSensorChangedListeners) {
                    listener.onTypeChanged((Integer) msg.obj);
                }
            }
        }
    };

    private void sensorChanged(float[] values, long timestamp) {
        if (mDegreesHelper == null) {
            return;
        }
        // Slots 0 and 1 hold acceleration X and Y; slot 5 holds gyroscope Z.
        float degrees = mDegreesHelper.updateDegrees(values[0], values[1], values[5], timestamp);
        if (mPreDegrees == -1 || !isFloatSame(degrees, mPreDegrees)) {
            // With DISTANCE 2, 0 to 2 is landscape, 88 to 90 is portrait, and anything else is
            // rotated; for example, 45 gives SENSOR_ROTATE.
            if (degrees <= DISTANCE && degrees >= -DISTANCE) {
                //横屏
                mType = SENSOR_H;
            } else if ((degrees <= 90 && degrees >= 90 - DISTANCE)
                    || (degrees >= -90 && degrees <= -90 + DISTANCE)) {
                //竖屏
                mType = SENSOR_V;
            } else {
                //异形屏
                mType = SENSOR_ROTATE;
            }
            handleSensorChanged(mType);
            handleSensorDegreesChanged(degrees);
            // Stored after posting, so the next frame is compared with the angle just reported.
            mPreDegrees = degrees;
        }
    }

    private void handleSensorChanged(int type) {
        Message message = new Message();
        message.obj = type;
        message.what = WHAT_SENSOR_CHANGED;
        mHandler.sendMessage(message);
    }

    private void handleSensorDegreesChanged(float degrees) {
        Message message = new Message();
        message.obj = degrees;
        message.what = WHAT_SENSOR_DEGREES_CHANGED;
        mHandler.sendMessage(message);
    }

    private boolean isFloatSame(float a, float b) {
        // For example, 30.05 against 30 counts as the same, and nothing is posted.
        return Math.abs(a - b) <= 0.1;
    }
}
