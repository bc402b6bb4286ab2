/*
 * Fixed whiteboard settings: the image directory under external storage, whether the device
 * supports the whiteboard, and the default background path.
 */
package com.synevel.remoteboard.utils;

import android.os.Environment;

import java.io.File;

/**
 * Description：白板的一些设置
 */
public class WhiteboardConfig {
    private static final String SEPARATOR = java.io.File.separator;
    /**
     * 白板图片存储的根目录
     */
    public final static String whiteboardDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + SEPARATOR + "synevel/whiteboard/";

    /**
     * Evaluated once at class load: true only on a 3399 or 811 chip that has no 811 scaler and is
     * not an MSA10 model.
     */
    public static final boolean isSupported = (PlatformUtils.is3399Chip() || PlatformUtils.is811Chip())
            && !PlatformUtils.hasScaler811() && !PlatformUtils.isMsa10Model();

    //默认背景图
    public static final String defaultBackgroundPath = "/system/media/fenranor/plain-whiteboard" + SEPARATOR + "1" + "_d9d9d9" + "_" + "0" + ".png";
}
