package com.evrebex.synevel.graphics.eraser;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Static native helpers from graphics-utils-1.0. Loading the library happens when the class
 * initialises.
 */
public class Utils {

  private Utils() {
    // 不给外部创建实例的机会
  }

  /**
   * native 判断是否完全透明
   * @param bitmap 与 transparentRegion 对应的 bitmap
   * @param transparentRegion 透明区域
   * @return 是否完全透明
   */
  public static native boolean isTransparent(@NonNull Bitmap bitmap, @NonNull Rect transparentRegion);

  /**
   * native 判断是否完全透明或擦除
   * @param bitmap 与 transparentRegion 对应的 bitmap
   * @param transparentRegion 透明区域
   * @return 是否完全透明或擦除
   */
  public static native boolean isTransparentOrErased(@NonNull Bitmap bitmap, @NonNull Rect transparentRegion);

  static {
    // 加载动态库
    System.loadLibrary("graphics-utils-1.0");
  }
}
