/*
 * Writes a top or bottom border line at debug level under the given tag, for framing a group of
 * log lines.
 */
package app.log;

import android.util.Log;

/**
 * Border lines that frame a block of log lines.
 */
public final class LogTagSwitch {
    private LogTagSwitch() {
    }

    public static void printBorder(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
