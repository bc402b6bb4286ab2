package com.evrebex.synevel.ui.util;

import android.content.res.Resources;

/**
 * dp to px with the density of the device's display.
 */
public class DensityUtil {
    public static float dip2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
