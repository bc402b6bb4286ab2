package com.fenranor.maxme.nativeimp;

import android.util.Log;

import org.webrtc.Loggable;
import org.webrtc.Logging;

/**
 * Log sink of the media engine: the Java side logs through the static methods, and the engine's
 * own lines arrive through onLogMessage once it is injected into Logging.
 */
public class LoggingJNI implements Loggable {

    @Override
    public void onLogMessage(String message, Logging.Severity severity, String tag) {
        switch (severity) {
            case LS_ERROR:
                e(tag, message);
                break;
            case LS_WARNING:
                w(tag, message);
                break;
            case LS_INFO:
                d(tag, message);
                break;
            default:
                v(tag, message);
                break;
        }
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
