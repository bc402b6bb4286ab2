/*
 * A WebView whose visible area is clipped to a rounded rectangle with a separate radius per
 * corner. initAttributes reads the radii from XML once at construction, and setRadii stores them
 * in the eight-value array that Path.addRoundRect expects. onMeasure records the view size, and
 * onDraw combines size, scroll offset and radii into a clip path before the web content is drawn.
 */
package com.evrebex.captain.fenranor.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.evrebex.captain.fenranor.R;

public class RadiusWebView extends WebView {

    private Paint cornerPaint;

    private Paint clearPaint;

    private int width;

    private int height;

    private int scrollX;

    private int scrollY;

    /**
     * Holds an x and y radius for each corner, clockwise from top-left; all zeros give square
     * corners.
     */
    private float[] radii = new float[] {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

    public RadiusWebView(Context context) {
        this(context, null);
    }

    public RadiusWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusWebView(Context context, AttributeSet attrs ,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clearPaint = new Paint();
        clearPaint.setXfermode(null);

        float leftTopRadius = 0f;
        float rightTopRadius = 0f;
        float leftBottomRadius = 0f;
        float rightBottomRadius = 0f;

        // The value at index 2 sets all four corners, then indices 1, 4, 0 and 3 each override one
        // corner. The -1 default marks an absent attribute, so an explicit 0 still counts and
        // squares that corner. A null array returns before setRadii, leaving every radius at zero.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadiusWebView);
        if (array == null) {
            return;
        }
        float radius = array.getDimension(2, -1);
        if (radius >= 0) {
            leftTopRadius = radius;
            rightTopRadius = radius;
            leftBottomRadius = radius;
            rightBottomRadius = radius;
        }

        float leftTop = array.getDimension(1, -1);
        if (leftTop >= 0) {
            leftTopRadius = leftTop;
        }
        float rightTop = array.getDimension(4, -1);
        if (rightTop >= 0) {
            rightTopRadius = rightTop;
        }
        float leftBottom = array.getDimension(0, -1);
        if (leftBottom >= 0) {
            leftBottomRadius = leftBottom;
        }
        float rightBottom = array.getDimension(3, -1);
        if (rightBottom >= 0) {
            rightBottomRadius = rightBottom;
        }
        setRadii(leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius);

        array.recycle();
    }

    /**
     * Each radius is written twice, as its x and y, so the corners are circular arcs. This does
     * not invalidate, so a new value shows at the next draw.
     */
    public void setRadii(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        radii[0] = leftTopRadius;
        radii[1] = leftTopRadius;
        radii[2] = rightTopRadius;
        radii[3] = rightTopRadius;
        radii[4] = rightBottomRadius;
        radii[5] = rightBottomRadius;
        radii[6] = leftBottomRadius;
        radii[7] = leftBottomRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        scrollX = getScrollX();
        scrollY = getScrollY();
        Path path = new Path();
        // The rectangle is shifted by the scroll offset because a View's content is drawn on a
        // canvas translated by its scroll. For example, scrolled 300 px down with a height of 800,
        // the clip spans y 300 to 1100, the window seen on screen. width and height stay 0 until
        // the first onMeasure.
        path.addRoundRect(new RectF(scrollX, scrollY, scrollX + width, scrollY + height),
                radii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
