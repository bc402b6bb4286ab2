/*
 * Draws an eraser shape, a white rounded frame holding two rounded bars, onto a canvas and reports
 * the box it occupies. Each shape is built in a 168 by 268 design space, copied through a scale
 * matrix into mRenderPath, then filled and stroked. The paths, matrix, paints and region are
 * reused fields, so the returned Region is overwritten by the next render.
 */
package com.evrebex.synevel.graphics.eraser;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Region;

public class EraserRender implements IEraserRender {

  /**
   * Loaded into the matrix before postScale so that the previous call's scale does not compound.
   */
  private static final float[] MATRIX_ARRAY = new float[] {
      1, 0, 0,
      0, 1, 0,
      0, 0, 1
  };

  private static final int FILL_COLOR = 0xFFe1e1e1;

  private Matrix mPathMatrix = new Matrix();
  private Path mPath = new Path();
  private Path mRenderPath = new Path();
  private Paint mStrokePaint = new Paint(); // 绘制边框的画笔
  private Paint mFillPaint = new Paint(); // 绘制填充的画笔
  private Region mRegion = new Region();

  public EraserRender() {
    initPaint();
  }

  private void initPaint() {
    mFillPaint.setStyle(Paint.Style.FILL);
    mFillPaint.setAntiAlias(true);

    mStrokePaint.setStyle(Paint.Style.STROKE);
    mStrokePaint.setAntiAlias(true);
    mStrokePaint.setStrokeMiter(4f);
    mStrokePaint.setColor(0xFFcccccc);
  }

  @Override
  public Region render(Canvas canvas, int width, int height) {
    // Height is 1.5 times width, so a width of 160 gives a height of 240.
    int mWidth = width;
    int mHeight = (int) (mWidth * 1.5f);
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

    // With width 160, scaleX is about 0.952 and scaleY about 0.896; the smaller one sets the
    // stroke width, about 2.69.
    final float scaleX = mWidth / 168f;
    final float scaleY = mHeight / 268f;
    final float scale = Math.min(scaleX, scaleY);
    mStrokePaint.setStrokeWidth(3f * scale);

    mPathMatrix.setValues(MATRIX_ARRAY);
    mPathMatrix.postScale(scaleX, scaleY);

    mPath.reset();
    mRenderPath.reset();
    // Outer frame
    mPath.rMoveTo(6.859612f, 31.433798f);
    mPath.rCubicTo(0.f, -13.041096f, 10.958904f, -24.f, 24.f, -24.f);
    mPath.rLineTo(105.20476f, 0.f);
    mPath.rCubicTo(13.041096f, 0.f, 24.f, 10.958904f, 24.f, 24.f);
    mPath.rLineTo(0.f, 198.63214f);
    mPath.rCubicTo(0.f, 13.041096f, -10.958904f, 24.f, -24.f, 24.f);
    mPath.rLineTo(-105.20476f, 0.f);
    mPath.rCubicTo(-13.041096f, 0.f, -24.f, -10.958904f, -24.f, -24.f);
    mPath.rLineTo(0.f, -198.63214f);
    mPath.close();
    mPath.moveTo(6.859612f, 31.433798f);
    mRenderPath.addPath(mPath, mPathMatrix);
    mFillPaint.setColor(0xFFFFFFFF);
    // Filling before stroking keeps the border on top of the fill.
    canvas.drawPath(mRenderPath, mFillPaint);
    canvas.drawPath(mRenderPath, mStrokePaint);

    // The bars are drawn after the frame, so they cover it.
    mFillPaint.setColor(FILL_COLOR);
    mPath.reset();
    mRenderPath.reset();
    // Left bar
    mPath.rMoveTo(42.00064f, 56.166058f);
    mPath.rCubicTo(0.f, -5.43379f, 4.56621f, -10.f, 10.f, -10.f);
    mPath.rLineTo(5.136475f, 0.f);
    mPath.rCubicTo(5.43379f, 0.f, 10.f, 4.56621f, 10.f, 10.f);
    mPath.rLineTo(0.f, 154.50092f);
    mPath.rCubicTo(0.f, 5.43379f, -4.56621f, 10.f, -10.f, 10.f);
    mPath.rLineTo(-5.136475f, 0.f);
    mPath.rCubicTo(-5.43379f, 0.f, -10.f, -4.56621f, -10.f, -10.f);
    mPath.rLineTo(0.f, -154.50092f);
    mPath.close();
    mPath.moveTo(42.00064f, 56.166058f);
    mRenderPath.addPath(mPath, mPathMatrix);
    canvas.drawPath(mRenderPath, mFillPaint);
    canvas.drawPath(mRenderPath, mStrokePaint);

    mPath.reset();
    mRenderPath.reset();
    // Right bar
    mPath.rMoveTo(97.15217f, 55.559994f);
    mPath.rCubicTo(0.f, -5.43379f, 4.56621f, -10.f, 10.f, -10.f);
    mPath.rLineTo(5.136482f, 0.f);
    mPath.rCubicTo(5.43379f, 0.f, 10.f, 4.56621f, 10.f, 10.f);
    mPath.rLineTo(0.f, 154.50092f);
    mPath.rCubicTo(0.f, 5.43379f, -4.56621f, 10.f, -10.f, 10.f);
    mPath.rLineTo(-5.136482f, 0.f);
    mPath.rCubicTo(-5.43379f, 0.f, -10.f, -4.56621f, -10.f, -10.f);
    mPath.rLineTo(0.f, -154.50092f);
    mPath.close();
    mPath.moveTo(97.15217f, 55.559994f);
    mRenderPath.addPath(mPath, mPathMatrix);
    canvas.drawPath(mRenderPath, mFillPaint);
    canvas.drawPath(mRenderPath, mStrokePaint);

    mRegion.setEmpty();
    // Reports the whole scaled box from the origin rather than the drawn outline, so width 160
    // gives 160 by 240.
    mRegion.set(0, 0, mWidth, mHeight);
    return mRegion;
  }
}
