package com.syviza.commons.util;

import android.os.SystemClock;

/**
 * Drops repeated taps: a call returns true only when the given delay has passed since the last
 * call that returned true.
 */
public final class ClickEventDelayUtils {
    private static long lastClickTime;

    private ClickEventDelayUtils() {
    }

    public static boolean enableClickDelay500() {
        return enableClickDelay(500);
    }

    public static boolean enableClickDelay800() {
        return enableClickDelay(800);
    }

    public static boolean enableClickDelay1000() {
        return enableClickDelay(1000);
    }

    private static synchronized boolean enableClickDelay(long delay) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < delay) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
