/*
 * Static wrappers over DisplayUtil for dp-to-pixel conversion and screen size in pixels.
 * BitmapUtils uses the screen size as its target size for downsampling.
 */
package com.syviza.commons.util;

import android.content.Context;

import com.evrebex.dss.util.DisplayUtil;

public final class UIUtils {

    private UIUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtil.INSTANCE.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.INSTANCE.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.INSTANCE.getScreenHeight(context);
    }
}
