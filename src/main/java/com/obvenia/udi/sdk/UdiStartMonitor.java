/*
 * Registers itself on the application context for a start broadcast and, on each one, calls every
 * StartListener in the static list. The copy-on-write list allows iteration while other threads
 * add or remove listeners.
 */
package com.obvenia.udi.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UdiStartMonitor extends BroadcastReceiver {
    private final static List<StartListener> listeners = new CopyOnWriteArrayList<>();

    UdiStartMonitor(Context context) {
        IntentFilter intentFilter = new IntentFilter("com.obvenia.udi.server.START");
        context.getApplicationContext().registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (StartListener listener : listeners) {
            listener.onStart();
        }
    }

    public interface StartListener {
        void onStart();
    }
}
