/*
 * Shared colours, a dash effect, storage paths under a hidden folder on external storage, and
 * screen-relative bounds. GeometryChecker reads these bounds to decide whether a mapped rectangle
 * is still on screen.
 */
package com.syviza.libeasinote.util;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Environment;

import java.io.File;

public class AppConstants {
	public static final int transparentColor = Color.argb(0, 255, 155, 255);
	public static int blueColor = Color.BLUE;
	public static int lightBlueColor = Color.parseColor("#32038DFF");
	public static final DashPathEffect dashEffect = new DashPathEffect(new float[]{6f, 4f}, 1f);
	public static int redColor = Color.RED;

    /**
     * Built once from external storage when the class loads; every other path is a child of it.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory() + File.separator + ".fenranor-board";
    public static final String resourcesDir = rootDir + File.separator + "Resources";
    public static final String imagesDir = rootDir + File.separator + "Images";
    public static final String jpgImagesDir = rootDir + File.separator + "JPGImages";
    public static final String slidesDir = rootDir + File.separator + "Slides";
    public static final String thumbnailFile = rootDir + File.separator + "Thumbnail" + File.separator + "thumbnail.png";
    public static final String tempCompressDir = rootDir + File.separator + "tempCompress";
    /**
     * These values are copied from ScreenInfo when this class is first initialised, so a later
     * setScreenSize call does not change them. With the default 1920 by 1080 they are -1920,
     * -1080, 3840 and 2160.
     */
    public static final int negativeScreenWidth = -ScreenInfo.screenWidth;
    public static final int negativeScreenHeight = -ScreenInfo.screenHeight;
    public static final int doubleScreenWidth = ScreenInfo.screenWidth * 2;
    public static final int doubleScreenHeight = ScreenInfo.screenHeight * 2;
    public static final float quarterScreenWidth = ScreenInfo.screenWidth / 4f;
    public static final float quarterScreenHeight = ScreenInfo.screenHeight / 4f;

    public static final float halfScreenWidth = ScreenInfo.screenWidth / 2f;
    public static final float halfScreenHeight = ScreenInfo.screenHeight / 2f;
}
