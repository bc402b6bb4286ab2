/*
 * Defines the contract for an eraser: set it up with maximum dimensions and supply a content
 * bitmap and a shape renderer. It then runs a begin, continue and end gesture in which each call
 * returns the dirty rectangle, and it also covers point checks, sizing, the erased colour and
 * teardown.
 */
package com.evrebex.synevel.graphics.eraser;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public interface IEraser {

  boolean init(int maxWidth, int maxHeight);
  boolean destroy();

  int getMaxWidth();
  int getMaxHeight();

  void setEraserRender(IEraserRender render);
  boolean setContentBitmap(@NonNull Bitmap bitmap);
  boolean recycleContentBitmap();

  @NonNull
  Rect beginErase(@NonNull Point p);
  @NonNull
  Rect continueErase(@NonNull Point p);
  @NonNull
  Rect endErase();

  boolean isErased(@NonNull Point p);

  boolean setSize(int width, int height);

  boolean setErasedColor(int color);
  int getErasedColor();
}
