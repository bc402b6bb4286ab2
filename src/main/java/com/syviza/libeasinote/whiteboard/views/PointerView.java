/*
 * Draws a soft white glow under each finger on the screen while the fingers move, and removes
 * every glow when the gesture ends. Touch handling and drawing share one list of points. Each move
 * event replaces the whole list with the current pointer positions and requests a redraw. Up or
 * cancel empties the list, so the next draw shows nothing.
 */
package com.syviza.libeasinote.whiteboard.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PointerView extends View {
  private Paint paint;
  /**
   * The three colours run from faint white at the centre, to fainter white, to transparent. With
   * null positions they are spaced evenly across the radius.
   */
  private final int[] gradientColors = new int[]{0x40FFFFFF, 0x20FFFFFF, Color.TRANSPARENT};
  private List<TouchPoint> points;

  public PointerView(Context context) {
    super(context);
    initView();
  }

  public PointerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public PointerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  @SuppressLint("UseSparseArrays")
  private void initView() {
    points = new ArrayList<>();
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only move, up and cancel change the points. A down event draws nothing until the first move
    // arrives.
    switch (event.getActionMasked()){
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        onTouchUp();
        invalidate();
        break;
      case MotionEvent.ACTION_MOVE:
        updatePoints(event);
        invalidate();
        break;
    }
    return super.onTouchEvent(event);
  }

  private void updatePoints(MotionEvent event) {
    // The list is rebuilt from scratch, so a finger that lifts mid-gesture drops out on the next
    // move. For example, two fingers at (100,50) and (300,80) give two entries, in pointer index
    // order.
    points.clear();
    final int pointCount = event.getPointerCount();
    for (int i = 0; i < pointCount; i++) {
      float x = event.getX(i);
      float y = event.getY(i);
      points.add(new TouchPoint(x, y));
    }
  }

  private void onTouchUp() {
    Log.d("PointerView", "touchUp");
    points.clear();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    for (TouchPoint point : points) {
      // A new gradient of radius 20 is centred on each point. CLAMP keeps everything beyond the
      // radius at the last colour, which is transparent.
      RadialGradient radialGradient = new RadialGradient(point.x, point.y, 20, gradientColors, null, Shader.TileMode.CLAMP);
      paint.setShader(radialGradient);
      // drawPaint covers the whole canvas, but the clamped shader leaves only a 20-pixel spot
      // visible. Each point adds its spot on top of the earlier ones.
      canvas.drawPaint(paint);
    }
  }

  private static class TouchPoint {
    float x, y;

    public TouchPoint(float x, float y) {
      this.x = x;
      this.y = y;
    }
  }
}
