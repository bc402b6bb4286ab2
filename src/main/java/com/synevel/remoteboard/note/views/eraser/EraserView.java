/*
 * Draws the eraser cursor as a light-gray rounded rectangle with a white rounded rectangle inset
 * inside it. The shape is rendered once into an offscreen bitmap sized to the eraser, and onDraw
 * copies that bitmap to the view's origin. setEraserSize rebuilds the bitmap and redraws. centerAt
 * places the view so its middle sits on a given point.
 */
package com.synevel.remoteboard.note.views.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class EraserView extends View {
    private Bitmap eraserBitmap;
    private Paint paint;

    /**
     * Starts at 1x1 so the bitmap built in the constructors has a valid size; Bitmap.createBitmap
     * throws for a zero width or height.
     */
    private float eraserWidth = 1;
    private float eraserHeight = 1;

    public EraserView(Context context) {
        super(context);
        initPaint(context);
    }

    public EraserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public EraserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public float getEraserHeight() {
        return eraserHeight;
    }

    /**
     * Sizes are truncated to int when the bitmap is built, so any value below 1 makes bitmap
     * creation throw.
     */
    public void setEraserSize(float width, float height) {
        this.eraserWidth = width;
        this.eraserHeight = height;

        rebuildBitmap();
        invalidate();
    }

    public void centerAt(float x, float y) {
        // Example: size 80x40 centred at (200,100) puts the top-left at (160,80).
        float curX = x - eraserWidth / 2;
        float curY = y - eraserHeight / 2;
        setX(curX);
        setY(curY);
        bringToFront();
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.rebuildBitmap();
    }

    private void rebuildBitmap() {
        Bitmap eraser = Bitmap.createBitmap((int)this.eraserWidth, (int)this.eraserHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(eraser);

        // Corner radius and border scale with width against a 160 px reference. Example: at width
        // 160, ratio is 2, the outer radius 20, the gap 10 and the inner radius 10. At width 40,
        // ratio is 0.5, the radius 5, the gap 2.5 and the inner radius 2.5.
        float scale = eraser.getWidth() / 160.0f;
        float ratio = 2 * scale;
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        float roundRadius = 10 * ratio;
        roundRadius = roundRadius < 1 ? 1 : roundRadius;
        RectF rectF = new RectF();
        rectF.left = 1;
        rectF.top = 1;
        rectF.right = eraser.getWidth() - 1;
        rectF.bottom =  eraser.getHeight() - 1;
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);

        float gap = 5 * ratio;
        gap = gap < 2 ? 2 : gap;
        rectF.left = gap;
        rectF.top = gap;
        rectF.right = eraser.getWidth() - gap;
        rectF.bottom =  eraser.getHeight() - gap;

        paint.setColor(Color.WHITE);
        roundRadius -= gap;
        roundRadius = roundRadius < 0 ? 0 : roundRadius;
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);

        // The old bitmap is recycled only after the new one is fully drawn, so eraserBitmap is
        // never left null once a rebuild ends.
        if (this.eraserBitmap != null && !this.eraserBitmap.isRecycled()) {
            this.eraserBitmap.recycle();
            this.eraserBitmap = null;
        }

        this.eraserBitmap = eraser;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(eraserBitmap, 0, 0, paint);
    }
}
