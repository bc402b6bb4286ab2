package com.fenranor.maxme.implement.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.jetbrains.annotations.NotNull;

/**
 * @file SystemBroadcastReceiver.java
 * @biref The broadcast receiver that forwards received system notifications to an observer.
 */
public class SystemBroadcastReceiver extends BroadcastReceiver {

    //====================================================
    // Public Types
    //====================================================

    /**
     * @biref The Observer of SystemBroadcastReceiver.
     */
    public interface ISystemBroadcastReceiverObserver {

        /**
         * @biref The function is call when SystemBroadcastReceiver is received system notify.
         * @param pContext The receiver context.
         * @param pIntent The Intent
         */
        void OnReceive(Context pContext, Intent pIntent);

    }

    //====================================================
    // Public Member Functions
    //====================================================

    /**
     * @brief The default constructor of SystemBroadcastReceiver.
     * @param pObserver The observer for receive notify.
     */
    public SystemBroadcastReceiver(@NotNull final ISystemBroadcastReceiverObserver pObserver) {
        super();
        this._observer = pObserver;
    }

    /**
     * @brief The function is call when SystemBroadcastReceiver is received system notify.
     * @param pContext The receiver context.
     * @param pIntent The Intent
     */
    @Override
    public void onReceive(Context pContext, Intent pIntent) {
        // Concatenating with an empty string turns a null action into the text "null" for the log.
        Log.d("SystemBroadcastReceiver", "" + pIntent.getAction());
        // The observer field starts null, so this check still keeps a null observer passed to the
        // constructor from throwing on every broadcast.
        if (this._observer != null) {
            // The observer runs synchronously inside onReceive and gets the same context and
            // intent unchanged.
            this._observer.OnReceive(pContext, pIntent);
        }
    }

    //====================================================
    // Private Member Variables
    //====================================================

    /**
     * @biref The Observer.
     */
    private ISystemBroadcastReceiverObserver _observer = null;

}
