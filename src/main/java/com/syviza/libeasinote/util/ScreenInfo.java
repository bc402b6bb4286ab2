/*
 * Holds the screen size, defaulting to 1920 by 1080, and a screen rectangle.
 */
package com.syviza.libeasinote.util;

import android.graphics.Rect;

public class ScreenInfo {
    public static int screenWidth = 1920;
    public static int screenHeight = 1080;

    /**
     * Built once from the default size; setScreenSize does not update it, and only setScreenRect
     * replaces it.
     */
    private static Rect screenRect = new Rect(0, 0, screenWidth, screenHeight);

    public static void setScreenSize(int screenWidth, int screenHeight) {
        ScreenInfo.screenWidth = screenWidth;
        ScreenInfo.screenHeight = screenHeight;
    }

    public static void setScreenRect(Rect rect) {
        screenRect = rect;
    }

    public static Rect getScreenRect() {
        return screenRect;
    }
}
