package org.webrtc.voiceengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.webrtc.ContextUtils;
import org.webrtc.Logging;

// Receives call state change callbacks on a thread which has a message
// looper and forwards them to the registered callback.
class LooperThread extends Thread {
    private Handler handler;
    private TelephonyManager telephony;
    
    /**
     * Must be set before start(), because every call state change invokes it without a null check.
     */
    public CBPhoneStateChange cbPhoneStateChange;

    public void run() {
        // prepare() must come before new Handler(), which binds to this thread's looper.
        Looper.prepare();
        handler = new Handler();

        // Receive call state changes here.
        PhoneStateListener myPhoneStateListener = new PhoneStateListener() {
            private static final String TAG = "LooperThread";
            
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                cbPhoneStateChange.PhoneStateChange(state);
                Logging.d(TAG, " phone state: " + state);
            }
        };

        telephony = (TelephonyManager) ContextUtils.getApplicationContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        // The listener was created after prepare(), so its callbacks run on this thread.
        telephony.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Blocks until requestStop() quits the looper.
        Looper.loop();
        telephony.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    // Stops the looper on the thread.
    public void requestStop() {
        // Valid only after run() has assigned handler.
        handler.getLooper().quit();
    }

    public Handler getHandler() {
        return handler;
    }
}
