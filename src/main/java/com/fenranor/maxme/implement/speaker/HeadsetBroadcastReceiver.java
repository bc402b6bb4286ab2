package com.fenranor.maxme.implement.speaker;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenranor.maxme.MaxApiEngine;

import org.jetbrains.annotations.NotNull;

/**
 * Turns wired headset, Bluetooth headset and Bluetooth adapter broadcasts into boolean events for
 * a single listener. Events are dropped, not queued, while the engine has no room or no listener
 * is set.
 */
class HeadsetBroadcastReceiver extends BroadcastReceiver {

    //====================================================
    // Public Types
    //====================================================

    /**
     * @brief This is the observer interface handles the headset broadcast event.
     */
    public interface HeadsetBroadcastEventListener {

        /**
         * @brief The function is use to notify one headset plug state has change.
         * @param pPlug True if one headset has been plug.
         */
        void onHeadsetPlugStateChanged(boolean pPlug);

        /**
         * @brief The function is use to notify one bluetooth connect state has change.
         * @param pConnect True if one bluetooth device has been connected.
         */
        void onBluetoothConnectionChanged(boolean pConnect);

    }

    //====================================================
    // Public Member Functions
    //====================================================

    @Override public void onReceive(Context pContext, Intent pIntent) {
        String action = pIntent.getAction();
        if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
            if (MaxApiEngine.INSTANCE.room() != null && mHeadsetBroadcastEventListener != null) {
                // The "state" extra is 1 when plugged in. A missing extra defaults to 0 and counts
                // as unplugged.
                mHeadsetBroadcastEventListener.onHeadsetPlugStateChanged(pIntent.getIntExtra("state", 0) == 1);
            }
        } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
            if (MaxApiEngine.INSTANCE.room() != null && mHeadsetBroadcastEventListener != null) {
                // Only STATE_CONNECTED counts as connected. Connecting, disconnecting and a
                // missing extra (-1) all report false.
                mHeadsetBroadcastEventListener.onBluetoothConnectionChanged(pIntent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1) == BluetoothHeadset.STATE_CONNECTED);
            }
        } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // Only the switch to STATE_OFF is forwarded, as a disconnect. Turning on and other
            // adapter states are ignored.
            if (MaxApiEngine.INSTANCE.room() != null && mHeadsetBroadcastEventListener != null && pIntent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                mHeadsetBroadcastEventListener.onBluetoothConnectionChanged(false);
            }
        }
    }

    /**
     * @brief Add one headset broadcast change listener.
     * @param pListener The listener need to add.
     */
    public final void addListener(@NotNull final HeadsetBroadcastEventListener pListener) {
        // Only one listener is held, so adding replaces the previous one.
        mHeadsetBroadcastEventListener = pListener;
    }

    /**
     * @brief Remove the headset broadcast change listener.
     */
    public final void removeListener() {
        // Broadcasts still arriving after this are ignored.
        mHeadsetBroadcastEventListener = null;
    }

    //====================================================
    // Private Member Variables
    //====================================================

    private HeadsetBroadcastEventListener mHeadsetBroadcastEventListener;

}
