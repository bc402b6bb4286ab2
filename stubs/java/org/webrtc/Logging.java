// Stand-in for the media engine vendor's WebRTC build (not served by any registry):
// hands log lines to the injected Loggable, or to android.util.Log when none is injected.
package org.webrtc;

import android.util.Log;

public class Logging {
    private static Loggable loggable;
    private static Severity minSeverity = Severity.LS_INFO;

    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    public static synchronized void injectLoggable(Loggable injected, Severity severity) {
        loggable = injected;
        minSeverity = severity;
    }

    public static void d(String tag, String message) {
        log(Severity.LS_INFO, tag, message);
    }

    private static void log(Severity severity, String tag, String message) {
        Loggable sink = loggable;
        if (sink == null) {
            Log.d(tag, message);
        } else if (severity.ordinal() >= minSeverity.ordinal()) {
            sink.onLogMessage(message, severity, tag);
        }
    }
}
