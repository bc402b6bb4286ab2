/*
 * A singleton that forwards eraser operations to a native library, which is loaded when the class
 * initialises. init allocates a max-sized ARGB_8888 bitmap and hands it to native code.
 * setEraserRender and setSize then clear that bitmap, draw the shape into it through the current
 * IEraserRender, and pass the rendered region's bounds to nativeSetSize, so init must run before
 * either of them. The erase calls return a fresh Rect that native code fills as the dirty area.
 */
package com.evrebex.synevel.graphics.eraser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class NativeEraser implements IEraser {

  /**
   * Created at class load; the private constructor keeps this the only instance.
   */
  private static NativeEraser sInstance = new NativeEraser();
  private IEraserRender mEraserRender;
  private Bitmap mEraserBitmap;
  /**
   * These defaults apply until init or setSize replaces them; after a render, mWidth and mHeight
   * hold the rendered bounds.
   */
  private int mMaxWidth = 160;
  private int mMaxHeight = 240;
  private int mWidth = 160;
  private int mHeight = 240;

  private NativeEraser() {
  }

  public static NativeEraser getInstance() {
    return sInstance;
  }

  @Override
  public boolean init(int maxWidth, int maxHeight) {
    mMaxWidth = maxWidth;
    mMaxHeight = maxHeight;
    mEraserRender = new EraserRender();
    // Allocated at the maximum size; setSize caps requests at these limits so the shape fits
    // inside it.
    mEraserBitmap = Bitmap.createBitmap(mMaxWidth, mMaxHeight, Bitmap.Config.ARGB_8888);
    return nativeSetBitmap(mEraserBitmap);
  }

  @Override
  public boolean destroy() {
    // Releases the content bitmap first; only the result of releasing the eraser bitmap is
    // returned.
    nativeRecycleContentBitmap();
    return nativeRecycleBitmap();
  }

  @Override
  public int getMaxWidth() {
    return mMaxWidth;
  }

  @Override
  public int getMaxHeight() {
    return mMaxHeight;
  }

  @Override
  public void setEraserRender(@NonNull IEraserRender eraserRender) {
    mEraserRender = eraserRender;

    Canvas canvas = new Canvas(mEraserBitmap);
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    // Renders at the current size and adopts the region's bounds; with EraserRender and width 160,
    // that is 160 by 240.
    Rect bounds = mEraserRender.render(canvas, mWidth, mHeight).getBounds();
    mWidth = bounds.width();
    mHeight = bounds.height();
    nativeSetSize(mWidth, mHeight);
  }

  @Override
  public boolean setContentBitmap(@NonNull Bitmap bitmap) {
    return nativeSetContentBitmap(bitmap);
  }

  @Override
  public boolean recycleContentBitmap() {
    return nativeRecycleContentBitmap();
  }

  @NonNull
  @Override
  public Rect beginErase(@NonNull Point p) {
    Rect dirtyRect = new Rect();
    // Native code writes the dirty area into the Rect passed in.
    nativeBeginErase(p, dirtyRect);
    return dirtyRect;
  }

  @NonNull
  @Override
  public Rect continueErase(@NonNull Point p) {
    Rect dirtyRect = new Rect();
    nativeContinueErase(p, dirtyRect);
    return dirtyRect;
  }

  @NonNull
  @Override
  public Rect endErase() {
    Rect dirtyRect = new Rect();
    nativeEndErase(dirtyRect);
    return dirtyRect;
  }

  @Override
  public boolean isErased(@NonNull Point p) {
    return nativeIsErased(p);
  }

  @Override
  public boolean setSize(int width, int height) {
    Canvas canvas = new Canvas(mEraserBitmap);
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    // Caps the size at the maximum: with a maximum of 160 by 240, setSize(100, 500) renders at 100
    // by 240, and EraserRender, which takes height from width, reports 100 by 150.
    int w = Math.min(mMaxWidth, width);
    int h = Math.min(mMaxHeight, height);
    Rect bounds = mEraserRender.render(canvas, w, h).getBounds();
    mWidth = bounds.width();
    mHeight = bounds.height();
    return nativeSetSize(mWidth, mHeight);
  }

  @Override
  public boolean setErasedColor(int color) {
    return nativeSetErasedColor(color);
  }

  @Override
  public int getErasedColor() {
    return nativeGetErasedColor();
  }

  private static native boolean nativeSetSize(int width, int height);

  private static native boolean nativeSetBitmap(@NonNull Bitmap bitmap);

  private static native boolean nativeRecycleBitmap();

  private static native boolean nativeSetContentBitmap(@NonNull Bitmap bitmap);

  private static native boolean nativeRecycleContentBitmap();

  private static native boolean nativeBeginErase(@NonNull Point p, @NonNull Rect dirtyRect);

  private static native boolean nativeContinueErase(@NonNull Point p, @NonNull Rect dirtyRect);

  private static native boolean nativeEndErase(@NonNull Rect dirtyRect);

  private static native boolean nativeIsErased(@NonNull Point p);

  private static native boolean nativeSetErasedColor(int erasedColor);

  private static native int nativeGetErasedColor();

  static {
    // 加载动态库
    System.loadLibrary("eraser-1.0");
  }
}
