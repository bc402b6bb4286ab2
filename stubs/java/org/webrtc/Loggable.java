// Stand-in for the media engine vendor's WebRTC build (not served by any registry):
// the log sink interface that Logging.injectLoggable takes.
package org.webrtc;

public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
