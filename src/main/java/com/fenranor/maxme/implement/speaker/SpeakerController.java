/*
 * Keeps the phone speaker switched to match the current audio route: speaker on when no wired or
 * Bluetooth headset is connected and no phone call is active, speaker off otherwise. One enum
 * instance gathers its inputs from four sources: the telephony call-state listener, the activity
 * resume callback, the headset broadcast receiver and a one-time Bluetooth headset profile query.
 * Two flags record which headsets are present, and each speaker decision reads them. init must run
 * first and supplies the system services that every later method uses; the other public methods
 * only log a warning and return until it has run.
 */
package com.fenranor.maxme.implement.speaker;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.fenranor.maxme.nativeimp.LoggingJNI;

import java.util.List;

/**
 * @file SpeakerController.java
 * @brief The singleton manager of speaker calling.
 */
public enum SpeakerController implements Application.ActivityLifecycleCallbacks, HeadsetBroadcastReceiver.HeadsetBroadcastEventListener, SensorEventListener {
    /**
     * The single enum constant is the only instance, so all callers share the same flags and
     * service handles.
     */
    INSTANCE;

    //====================================================
    // Public Member Functions
    //====================================================

    /**
     * @brief Init the speaker manager.
     * @param pContext The application context.
     */
    public void init(final Context pContext) {
        // Repeated init calls return here, so listeners and lifecycle callbacks are registered at
        // most once.
        if (this.mIsInit) {
            return;
        }
        // The flag is set before any service lookup, so a later failure in this method still
        // leaves the controller marked as initialised.
        this.mIsInit = true;
        this.mAudioManager = (AudioManager)pContext.getSystemService(Context.AUDIO_SERVICE);
        this.mSensorManager = (SensorManager)pContext.getSystemService(Context.SENSOR_SERVICE);
        this.mCallDetectionPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        onPhoneCallBegin();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        onPhoneCallEnd();
                        break;
                    default:
                        break;
                }
            }
        };
        this.mTelephonyManager = (TelephonyManager)pContext.getSystemService(Context.TELEPHONY_SERVICE);
        this.mTelephonyManager.listen(mCallDetectionPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        Application app = (Application)pContext.getApplicationContext();
        app.registerActivityLifecycleCallbacks(this);
        // Replays the current call state once, so the speaker starts out matching a call that is
        // already in progress: OFFHOOK turns it off, IDLE turns it on when no headset is known,
        // and RINGING changes nothing.
        mCallDetectionPhoneStateListener.onCallStateChanged(mTelephonyManager.getCallState(), "");
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Devices without Bluetooth have no default adapter.
        if (adapter == null) {
            // Returning here skips only the Bluetooth query; call detection and the resume
            // callback are already registered.
            return;
        }
        // The profile proxy arrives asynchronously, so a headset that was already connected at
        // start is detected some time after init returns.
        adapter.getProfileProxy(pContext, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                LoggingJNI.d(TAG, "Bluetooth profile headset service connected!");
                if (profile == BluetoothProfile.HEADSET) {
                    List<BluetoothDevice> bluetoothHeadsetDevices = proxy.getConnectedDevices();
                    // This one-time query can only set the Bluetooth flag, never clear it; later
                    // changes come through the broadcast receiver.
                    if (bluetoothHeadsetDevices.size() > 0) {
                        mHasBluetoothHeadset = true;
                        onBluetoothHeadsetConnected();
                    }
                    // The proxy serves this single check, so it is closed as soon as the connected
                    // devices have been read.
                    adapter.closeProfileProxy(BluetoothProfile.HEADSET, proxy);
                }
            }
            @Override
            public void onServiceDisconnected(int profile) {
            }
        }, BluetoothProfile.HEADSET);
    }

    /**
     * @brief The function is use to register the receiver on pContext.
     * @param pContext The context to register the receiver on.
     */
    public void registerReceiver(Context pContext) {
        if (!this.checkIsInit()) {
            return;
        }
        LoggingJNI.d(TAG, "Register speaker state change intent receiver.");
        // Each call creates a new receiver and replaces the stored one; HeadsetBroadcastReceiver
        // forwards events only while MaxApiEngine reports a non-null room.
        mHeadsetBroadcastReceiver = new HeadsetBroadcastReceiver();
        mHeadsetBroadcastReceiver.addListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // Listening for the adapter turning off lets a disabled adapter count as a Bluetooth
        // headset disconnect.
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        pContext.registerReceiver(mHeadsetBroadcastReceiver, intentFilter);
    }

    /**
     * @brief The function is use to unregister the receiver on pContext.
     * @param pContext The context to unregister the receiver from.
     */
    public void unregisterReceiver(Context pContext) {
        if (!this.checkIsInit()) {
            return;
        }
        LoggingJNI.d(TAG, "Unregister speaker state change intent receiver.");
        // Must follow registerReceiver on the same context, because it clears the listener of, and
        // detaches, the receiver stored there.
        mHeadsetBroadcastReceiver.removeListener();
        pContext.unregisterReceiver(mHeadsetBroadcastReceiver);
    }

    /**
     * @brief Check manager has been init or not.
     */
    private boolean checkIsInit() {
        if (!mIsInit) {
            LoggingJNI.w(TAG, "SpeakerController not initialized! You should call <init> before calling any other functions in SpeakerController!");
        }
        // Returns the flag unchanged, so callers return early on false after the warning has been
        // logged.
        return mIsInit;
    }

    /**
     * @brief The function is use to register the proximity sensor listener.
     */
    public void registerSensorListener() {
        if (!this.checkIsInit()) {
            return;
        }

        LoggingJNI.d(TAG, "Register proximity sensor listener.");
        if (mSensorManager != null) {
            // Proximity readings use the normal sensor rate and arrive in onSensorChanged on this
            // instance.
            mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * @brief The function is use to unregister the proximity sensor listener.
     */
    public void unregisterSensorListener() {
        if (!this.checkIsInit()) {
            return;
        }
        LoggingJNI.d(TAG, "Unregister proximity sensor listener.");
        // Removes this listener from every sensor it was registered for.
        mSensorManager.unregisterListener(this);
    }

    //====================================================
    // Implement ActivityLifecycleCallbacks
    //====================================================

    @Override
    public void onActivityCreated(Activity pActivity, Bundle pBundle) {
    }

    @Override
    public void onActivityStarted(Activity pActivity) {
    }

    @Override
    public void onActivityResumed(Activity pActivity) {
        // Any activity resume re-enables the speaker when neither headset flag is set, so the
        // route is restored when the user returns to the app. mAudioManager is already set because
        // init assigns it before registering these callbacks.
        if (!mHasBluetoothHeadset && !mHasWiredHeadset) {
            LoggingJNI.d(TAG,
                    "Switching on the speaker since we just resume our app and no audio devices were connected...");
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    @Override
    public void onActivityPaused(Activity pActivity) {
    }

    @Override
    public void onActivityStopped(Activity pActivity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity pActivity, Bundle pBundle) {
    }

    @Override
    public void onActivityDestroyed(Activity pActivity) {
    }

    //====================================================
    // Implement SensorEventListener
    //====================================================

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        // Readings are only logged, and only while no headset is connected; they do not change the
        // speaker state.
        if (!mHasBluetoothHeadset && !mHasWiredHeadset) {
            float xValue = event.values[0];
            LoggingJNI.d(TAG, "Proximity sensor x-value changed to " + xValue);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor pSensor, int pI) {
    }

    //====================================================
    // Implement HeadsetBroadcastEventListener
    //====================================================

    @Override
    public void onHeadsetPlugStateChanged(boolean pPlug) {
        handleWiredHeadsetPlug(pPlug);
    }

    @Override
    public void onBluetoothConnectionChanged(boolean pConnect) {
        handleBluetoothConnectionChanged(pConnect);
    }

    //====================================================
    // Private Member Functions
    //====================================================

    /**
     * @brief The function is call when phone call handle logic.
     */
    private void onPhoneCallBegin() {
        // Speaker output is turned off only if it is currently on, so the audio manager is left
        // alone when it is already off.
        if (mAudioManager != null && mAudioManager.isSpeakerphoneOn()) {
            LoggingJNI.d(TAG, "Switching off the speaker because a phone call has begun...");
            mAudioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * @brief The function is call when phone call handle logic.
     */
    private void onPhoneCallEnd() {
        // After a call ends the speaker comes back on only when neither headset flag is set.
        if (mAudioManager != null && !mHasBluetoothHeadset && !mHasWiredHeadset) {
            LoggingJNI.d(TAG,
                    "Switching on the speaker since no phone call is processing and no audio output devices were connected...");
            mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * @brief The function is call when bluetooth connected handle logic.
     */
    private void onBluetoothHeadsetConnected() {
        LoggingJNI.d(TAG, "Bluetooth headset connected!");
        if (mAudioManager != null) {
            // Bluetooth takes priority over the speaker, so the speaker is turned off whether or
            // not a wired headset is also present.
            mAudioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * @brief The function is call when bluetooth disconnected handle logic.
     */
    private void onBluetoothHeadsetDisconnected() {
        LoggingJNI.d(TAG, "Bluetooth headset disconnected!");
        if (mAudioManager != null) {
            // A wired headset that is still plugged in keeps the speaker off after Bluetooth
            // drops.
            if (!mHasWiredHeadset) {
                LoggingJNI.d(TAG, "No connected audio devices, turning on the speaker...");
                mAudioManager.setSpeakerphoneOn(true);
            } else {
                mAudioManager.setSpeakerphoneOn(false);
            }
        }
    }

    /**
     * @brief The function is handle wired headset plug state changed.
     * @param pPlug True if headset has been plug.
     */
    private void handleWiredHeadsetPlug(boolean pPlug) {
        if (!this.checkIsInit()) {
            return;
        }
        // The flag is stored before routing, so later decisions see the new wired state. Example:
        // unplugging with Bluetooth connected gives pPlug false and mHasBluetoothHeadset true, so
        // the speaker stays off.
        mHasWiredHeadset = pPlug;
        if (pPlug) {
            LoggingJNI.d(TAG, "Wired headset plugged in!");
            mAudioManager.setSpeakerphoneOn(false);
        } else {
            LoggingJNI.d(TAG, "Wired headset unplugged!");
            if (!mHasBluetoothHeadset) {
                LoggingJNI.d(TAG, "No connected audio devices, turning on the speaker...");
                mAudioManager.setSpeakerphoneOn(true);
            } else {
                mAudioManager.setSpeakerphoneOn(false);
            }
        }
    }

    /**
     * @brief The function is use to handle the bluetooth state change.
     * @param pConnect True if one device has been connect.
     */
    private void handleBluetoothConnectionChanged(boolean pConnect) {
        if (!this.checkIsInit()) {
            return;
        }

        // Both the adapter-off broadcast and the headset connection broadcast arrive here.
        // Updating the flag first keeps onPhoneCallEnd and onActivityResumed in line with the new
        // state.
        mHasBluetoothHeadset = pConnect;
        if (pConnect) {
            onBluetoothHeadsetConnected();
        } else {
            onBluetoothHeadsetDisconnected();
        }
    }

    //====================================================
    // Private Member Variables
    //====================================================

    private static final String TAG = "SpeakerController";

    /**
     * Guards init against running more than once, and checkIsInit reads it to gate every other
     * public method.
     */
    private boolean mIsInit = false;

    /**
     * Assigned in init. onActivityResumed and the wired-headset handler call it without a null
     * check, relying on init having run first.
     */
    private AudioManager mAudioManager = null;

    private TelephonyManager mTelephonyManager = null;

    /**
     * Held in a field so the immediate state replay in init can call the same listener that
     * telephony uses.
     */
    private PhoneStateListener mCallDetectionPhoneStateListener = null;

    /**
     * Used by both sensor methods; only registerSensorListener checks it for null.
     */
    private SensorManager mSensorManager = null;

    /// <summary>
    /// It indicate that if the device has connected to bluetooth headset.
    /// </summary>
    private boolean mHasBluetoothHeadset = false;

    /// <summary>
    /// It indicate that the device has connected to wired headset.
    /// </summary>
    private boolean mHasWiredHeadset = false;

    /**
     * Holds only the most recently registered receiver, which unregisterReceiver detaches.
     */
    private HeadsetBroadcastReceiver mHeadsetBroadcastReceiver;

}
