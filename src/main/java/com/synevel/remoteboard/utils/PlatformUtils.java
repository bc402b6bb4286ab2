/*
 * Reads Android system properties to tell the device's chip, scaler and product model; the chip
 * checks need an exact match, while the scaler and model checks only need a substring.
 */
package com.synevel.remoteboard.utils;

import android.os.SystemProperties;

public class PlatformUtils {

    /**
     * 是否是mtk5508芯片
     */
    public static boolean isMtk5508Chip() {
        return getChipType().equals("MTK5508");
    }

    /**
     * 是否是3399芯片
     */
    public static boolean is3399Chip() {
        return getChipType().equals("3399");
    }

    /**
     * 是否是811芯片
     */
    public static boolean is811Chip() {
        return getChipType().equals("811");
    }


    /**
     * 是否是811缩放器版本
     */
    public static boolean hasScaler811() {
        // A substring test, so any scaler version that contains 811 counts.
        String scalerVersion = SystemProperties.get("ro.build.TPV.SCALER", "");
        return scalerVersion.contains("811");
    }


    /**
     * 获取芯片型号
     */
    private static String getChipType() {
        // Shared by the three chip checks above, each of which compares this value for exact
        // equality.
        return SystemProperties.get("ro.cvte.ic", "");
    }


    /**
     * 是否是TC01型号
     */
    public static boolean isTc01Model() {
        String type = SystemProperties.get("ro.product.model", "");
        return type.contains("TC01");
    }

    /**
     * 是否是MSA10型号
     */
    public static boolean isMsa10Model() {
        String type = SystemProperties.get("ro.product.model", "");
        return type.contains("MSA10");
    }
}
