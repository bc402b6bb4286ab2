/*
 * Draws an eraser icon and builds the area it sweeps between two touch points. Both shapes are
 * laid out in a 168 by 268 design space and scaled by mPathMatrix to ERASER_WIDTH by
 * ERASER_HEIGHT, so with the defaults wScale = 30/168 ≈ 0.179 and hScale = 50/268 ≈ 0.187.
 * getTrajectoryRegion and render reuse the same Path, Matrix and Region fields, resetting them at
 * the start of each call. The Region returned from getTrajectoryRegion is the mRegion field
 * itself, so a later call overwrites the result of an earlier one.
 */
package com.evrebex.synevel.display.element.eraser;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;

import com.evrebex.synevel.display.extension.ContentOffset;
import com.evrebex.synevel.display.utils.TransformUtil;

import org.jetbrains.annotations.NotNull;

public class EraserRender implements IEraser {

    private static final int FILL_COLOR = 0xFFE1E1E1;

    /**
     * Identity values, loaded into mPathMatrix before each scale so scaling never accumulates
     * across calls.
     */
    private static final float[] MATRIX_ARRAY = new float[]{
            1, 0, 0,
            0, 1, 0,
            0, 0, 1,
    };
    /**
     * 橡皮的默认宽高
     */
    private static int ERASER_WIDTH = 30;

    /**
     * Both sizes are static, so they are shared by every instance.
     */
    private static int ERASER_HEIGHT = 50;

    private Matrix mPathMatrix = new Matrix();

    private Path mPath = new Path();

    private Path mRenderPath = new Path();

    private Paint mStrokePaint = new Paint();

    private Paint mFillPaint = new Paint();

    private Region mRegion = new Region();

    public EraserRender() {
        this.initPaint();
    }

    private void initPaint() {
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStrokeMiter(4f);
        mStrokePaint.setColor(0xFFCCCCCC);
    }

    @Override
    public int getWidth() {
        return ERASER_WIDTH;
    }

    @Override
    public int getHeight() {
        return ERASER_HEIGHT;
    }

    @NotNull
    @Override
    public Region getTrajectoryRegion(@NotNull ContentOffset contentOffset, float contentScale, @NotNull PointF lastP, @NotNull PointF currentP) {
        // Same design-to-eraser scale factors as in render.
        float wScale = (float) ERASER_WIDTH / 168f;
        float hScale = (float) ERASER_HEIGHT / 268f;
        mPathMatrix.setValues(MATRIX_ARRAY);
        mPathMatrix.postScale(wScale, hScale);
        mRenderPath.reset();
        mPath.reset();
        PointF lp = lastP; // left point
        PointF rp = currentP; // right point
        // Orders the points by x so the sweep is always built left to right; with equal x, lastP
        // stays the left point.
        if (!(lastP.x <= currentP.x)) {
            // 让lp为x值较小的点
            lp = currentP;
            rp = lastP;
        }
        // 1. 移动到角起始点
        float lpX = lp.x - (ERASER_WIDTH / 2);
        // Integer halving gives 15 and 25, placing the outline's design origin at the eraser's
        // top-left when it is centred on the left point; dividing by the scale converts to design
        // units, which the matrix scales back later.
        float lpY = lp.y - (ERASER_HEIGHT / 2);
        mPath.moveTo(lpX / wScale, lpY / hScale);
        // 2. 中心点区域
        float cXLen = Math.abs(rp.x - lp.x) / wScale; // 中心点长度
        // The move between the points in design units; e.g. a move of (10, 5) pixels becomes about
        // (56, 26.8).
        float cyLen = Math.abs(rp.y - lp.y) / hScale;
        PointF midP = new PointF(); // 过渡点
        // When the right point is lower or level, the outline is split at the top-right and
        // bottom-left corners: each corner is halved at its curve midpoint, and a straight line of
        // (cXLen, cyLen) is inserted there, so the rounded rectangle is traced once at the left
        // point and once at the right point, joined into one swept shape.
        if (lp.y <= rp.y) { // 左边Y值小于右边Y值
            // 上面区域顺时针
            mPath.rMoveTo(6.859612f, 31.433798f);
            mPath.rCubicTo(0, -13.041096f, 10.958904f, -24, 24, -24);
            mPath.rLineTo(105.20476f, 0);
            setCubicBezierMid(13.041096f, 0, 24, 10.958904f, 24, 24, midP);
            mPath.rQuadTo(13.041096f, 0, midP.x, midP.y);
            mPath.rLineTo(cXLen, cyLen);
            mPath.rQuadTo(24 - midP.x, 10.958904f - midP.y, 24 - midP.x, 24 - midP.y);
            mPath.rLineTo(0, 198.63214f);
            mPath.rCubicTo(0, 13.041096f, -10.958904f, 24, -24, 24);
            mPath.rLineTo(-105.20476f, 0);
            setCubicBezierMid(-13.041096f, 0, -24, -10.958904f, -24, -24, midP);
            mPath.rQuadTo(-13.041096f, 0, midP.x, midP.y);
            mPath.rLineTo(-cXLen, -cyLen);
            mPath.rQuadTo(-24 - midP.x, -10.958904f - midP.y, -24 - midP.x, -24 - midP.y);
            mPath.rLineTo(0, -198.63214f);
            mPath.close();
        } else {
            // 逆时针
            mPath.rMoveTo(6.859612f, 31.433798f);
            // When the right point is higher, the same split-and-shift is done at the top-left and
            // bottom-right corners instead, with the y move negated.
            setCubicBezierMid(0, -13.041096f, 10.958904f, -24, 24, -24, midP);
            mPath.rQuadTo(0, -13.041096f, midP.x, midP.y);
            mPath.rLineTo(cXLen, -cyLen);
            mPath.rQuadTo(10.958904f - midP.x, -24 - midP.y, 24 - midP.x, -24 - midP.y);
            mPath.rLineTo(105.20476f, 0);
            mPath.rCubicTo(13.041096f, 0, 24, 10.958904f, 24, 24);
            mPath.rLineTo(0, 198.63214f);
            setCubicBezierMid(0, 13.041096f, -10.958904f, 24, -24, 24, midP);
            mPath.rQuadTo(0, 13.041096f, midP.x, midP.y);
            mPath.rLineTo(-cXLen, cyLen);
            mPath.rQuadTo(-10.958904f - midP.x, 24 - midP.y, -24 - midP.x, 24 - midP.y);
            mPath.rLineTo(-105.20476f, 0);
            mPath.rCubicTo(-13.041096f, 0, -24, -10.958904f, -24, -24);
            mPath.rLineTo(0, -198.63214f);
            mPath.close();
        }
        // 3. 移动到角结束点
        mPath.moveTo(6.859612f, 31.433798f);

        mRenderPath.addPath(mPath, mPathMatrix);
        RectF bounds = new RectF();
        // 4. 将实际显示的白板的坐标转换为Canvas的坐标，也就是与Canvas绘制的原点与实际的显示白板的左上角原点的偏移值
        TransformUtil.Companion.screenToCanvasCoordinatesMapPath(mRenderPath,contentOffset, contentScale);
        mRenderPath.computeBounds(bounds, true);
        // The clip rectangle uses int casts that truncate, so a fractional right or bottom edge of
        // the path is cut off from the region.
        mRegion.setPath(mRenderPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return mRegion;
    }

    /**
     * 贝塞尔曲线的拟合，用该曲线将非常圆滑的连接两个曲线
     *
     * @param p 输出：起点为原点的三次贝塞尔曲线的中点
     */
    private void setCubicBezierMid(float x, float y, float x1, float y1, float x2, float y2, PointF p) {
        // Evaluates a cubic curve starting at the origin at its halfway point by repeated
        // averaging of control points; e.g. for (13.04, 0), (24, 10.96), (24, 24) the result is
        // about (16.89, 7.11), the point where the corners above are split.
        float a1 = x / 2f;
        float a2 = y / 2f;
        float b1 = (x + x1) / 2f;
        float b2 = (y + y1) / 2f;
        float c1 = (x1 + x2) / 2f;
        float c2 = (y1 + y2) / 2f;
        float d1 = (a1 + b1) / 2f;
        float d2 = (a2 + b2) / 2f;
        float e1 = (b1 + c1) / 2f;
        float e2 = (b2 + c2) / 2f;
        float f1 = (d1 + e1) / 2f;
        float f2 = (d2 + e2) / 2f;
        p.x = f1;
        p.y = f2;
    }

    @Override
    public void render(Canvas canvas) {
        // Clears any previous drawing to transparent before the icon is redrawn.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // 1. 橡皮擦宽高与默认宽高进行缩放
        float wScale = (float) ERASER_WIDTH / 168f;
        float hScale = (float) ERASER_HEIGHT / 268f;
        // Stroke width is 3 design units scaled by the smaller factor, about 0.54 pixels with the
        // default size.
        float scale = Math.min(wScale, hScale);
        mStrokePaint.setStrokeWidth(3f * scale);
        mPathMatrix.setValues(MATRIX_ARRAY);
        mPathMatrix.postScale(wScale, hScale);
        mPath.reset();
        mRenderPath.reset();
        // 2.白色板擦边沿
        mPath.rMoveTo(6.859612f, 31.433798f);
        mPath.rCubicTo(0, -13.041096f, 10.958904f, -24, 24, -24);
        mPath.rLineTo(105.20476f, 0);
        mPath.rCubicTo(13.041096f, 0, 24, 10.958904f, 24, 24);
        mPath.rLineTo(0, 198.63214f);
        mPath.rCubicTo(0, 13.041096f, -10.958904f, 24, -24, 24);
        mPath.rLineTo(-105.20476f, 0);
        mPath.rCubicTo(-13.041096f, 0, -24, -10.958904f, -24, -24);
        mPath.rLineTo(0, -198.63214f);
        mPath.close();
        mPath.moveTo(6.859612f, 31.433798f);
        mRenderPath.addPath(mPath, mPathMatrix);
        mFillPaint.setColor(0xFFFFFFFF);
        // Fill is drawn before the stroke so the border stays visible on top.
        canvas.drawPath(mRenderPath, mFillPaint); // 填充白色
        canvas.drawPath(mRenderPath, mStrokePaint); // 绘制边框
        // Every later fill in this call uses the grey colour; the body above is the only white
        // part.
        mFillPaint.setColor(FILL_COLOR);
        mPath.reset();
        mRenderPath.reset();
        // 3. 左边的板擦内部
        mPath.rMoveTo(42.00064f, 56.166058f);
        mPath.rCubicTo(0, -5.433790f, 4.566210f, -10, 10, -10);
        mPath.rLineTo(5.136475f, 0);
        mPath.rCubicTo(5.433790f, 0, 10, 4.566210f, 10, 10);
        mPath.rLineTo(0, 154.500920f);
        mPath.rCubicTo(0, 5.433790f, -4.566210f, 10, -10, 10);
        mPath.rLineTo(-5.136475f, 0);
        mPath.rCubicTo(-5.433790f, 0, -10, -4.566210f, -10, -10);
        mPath.rLineTo(0, -154.500920f);
        mPath.close();
        mPath.moveTo(42.00064f, 56.166058f);
        mRenderPath.addPath(mPath, mPathMatrix);
        canvas.drawPath(mRenderPath, mFillPaint);
        canvas.drawPath(mRenderPath, mStrokePaint); // 绘制边框
        mPath.reset();
        mRenderPath.reset();
        // 4. 右边的板擦内部
        mPath.rMoveTo(97.152170f, 55.559994f);
        mPath.rCubicTo(0, -5.433790f, 4.566210f, -10, 10, -10);
        mPath.rLineTo(5.136482f, 0);
        mPath.rCubicTo(5.433790f, 0, 10, 4.566210f, 10, 10);
        mPath.rLineTo(0, 154.500920f);
        mPath.rCubicTo(0, 5.433790f, -4.566210f, 10, -10, 10);
        mPath.rLineTo(-5.136482f, 0);
        mPath.rCubicTo(-5.433790f, 0, -10, -4.566210f, -10, -10);
        mPath.rLineTo(0, -154.500920f);
        mPath.close();
        mPath.moveTo(97.152170f, 55.559994f);
        mRenderPath.addPath(mPath, mPathMatrix);
        canvas.drawPath(mRenderPath, mFillPaint);
        canvas.drawPath(mRenderPath, mStrokePaint); // 绘制边框
    }
}
