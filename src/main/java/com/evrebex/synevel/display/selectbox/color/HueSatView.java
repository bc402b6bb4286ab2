/*
 * A circular colour picker: a bitmap resource is masked to a disc, and touches pick the bitmap
 * pixel under a tracker. onSizeChanged sets the colour square to the view bounds inset by one
 * pixel, then centres the tracker and samples the colour there. Each touch clamps the point into
 * the disc, samples the scaled bitmap pixel and passes the stored colour to the listener.
 * onSizeChanged must run before any drawing or touch handling, because it creates both rectangles
 * that those paths read.
 */
package com.evrebex.synevel.display.selectbox.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrebex.synevel.display.R;

public class HueSatView extends View {

    private static final int BORDER_WIDTH_PX = 1;
    // Radius (in pixels) of the tracker circle.
    private static final float TRACKER_CIRCLE_RADIUS = 8f;
    private static final int COLOR_PADDING = 4;
    private Paint mTrackerPaint;
    private Rect mDrawingRect;
    private Rect mColorRect;
    /**
     * Last non-zero pixel sampled from the bitmap. A sample that reads 0 leaves it unchanged, so
     * it can outlive the touch that set it.
     */
    private int mLastSelectedColor;
    /**
     * Tracker centre in view coordinates, kept inside the disc by transformTrackerPoint.
     */
    private Point mTrackerPoint;
    private Bitmap mColorBitmap;
    private float mDrawingOffset;
    private OnColorChangeListener mOnColorChangeListener;
    private PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    private Context mContext;

    public HueSatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public HueSatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public HueSatView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // The bitmap's width and height are later used to scale view coordinates in getColor.
        mColorBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pen_color_circle_panel);
        mDrawingOffset = calculateRequiredOffset();

        mTrackerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackerPaint.setStyle(Paint.Style.FILL);
        mTrackerPaint.setStrokeWidth(2);
        mTrackerPaint.setAntiAlias(true);


        mTrackerPoint = new Point();
        // onSizeChanged moves the tracker to the colour square's center and samples the colour there.
        mTrackerPoint.x = mColorBitmap.getWidth() / 2;
        mTrackerPoint.y = mColorBitmap.getHeight() / 2;

        setFocusable(true);
        setFocusableInTouchMode(true);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Returns the larger of the tracker radius and the border width, here max(8, 1) = 8.
     */
    private float calculateRequiredOffset() {
        return Math.max(TRACKER_CIRCLE_RADIUS, BORDER_WIDTH_PX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on each size change so both rectangles follow the current view size.
        mDrawingRect = new Rect();
        mDrawingRect.left = 0;
        mDrawingRect.right = w;
        mDrawingRect.top = 0;
        mDrawingRect.bottom = h;

        setUpColorRect();
        mTrackerPoint.x = mColorRect.centerX();
        mTrackerPoint.y = mColorRect.centerY();
        // Seeds mLastSelectedColor from the centre pixel without calling the listener.
        getColor(mTrackerPoint.x, mTrackerPoint.y);
    }

    private void setUpColorRect() {
        // Subtracting 2 leaves a one-pixel border on each side: a 200x200 view gives the colour
        // rect (1, 1, 199, 199).
        float verticalPanelSide =  mDrawingRect.height() - 2;
        float horizontalPanelSide = mDrawingRect.width() - 2;
        int left = mDrawingRect.left + 0 + BORDER_WIDTH_PX;
        int top = mDrawingRect.top + 0 + BORDER_WIDTH_PX;
        int bottom = (int) (top + verticalPanelSide);
        int right = (int) (left + horizontalPanelSide);
        mColorRect = new Rect(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while the view has zero width or height.
        if (mDrawingRect.width() <= 0 || mDrawingRect.height() <= 0) {
            return;
        }
        drawTracker(canvas);
    }

    private void drawTracker(Canvas canvas) {
        // The offscreen layer means SRC_IN combines only with the disc drawn in this pass, not
        // with content already behind the view.
        final int rectSaveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        mTrackerPaint.setColor(Color.BLACK);
        mTrackerPaint.setStyle(Paint.Style.FILL);
        // The black disc is the mask. Under SRC_IN the bitmap keeps only the pixels inside it, 2
        // px less than half the colour square's width in radius.
        canvas.drawCircle(
                getWidth()/2,
                getHeight()/2,
                mColorRect.width()/2-2,
                mTrackerPaint
        );

        mTrackerPaint.setXfermode(
                porterDuffXfermode
        );

        // The whole bitmap is stretched into mColorRect, and SRC_IN keeps only the part inside the
        // disc.
        canvas.drawBitmap(mColorBitmap,
                new Rect(0,0,mColorBitmap.getWidth(), mColorBitmap.getHeight()),
                mColorRect,
                mTrackerPaint
        );

        // draw tracker fill and rim
        mTrackerPaint.setColor(mLastSelectedColor);
        mTrackerPaint.setStyle(Paint.Style.FILL);
        // The xfermode is still SRC_IN here, so any part of the tracker outside the disc is
        // clipped as well.
        canvas.drawCircle(mTrackerPoint.x, mTrackerPoint.y, TRACKER_CIRCLE_RADIUS-1, mTrackerPaint);
        mTrackerPaint.setColor(Color.WHITE);
        mTrackerPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(mTrackerPoint.x, mTrackerPoint.y, TRACKER_CIRCLE_RADIUS, mTrackerPaint);
        // Clearing the xfermode before the layer is restored matters: otherwise the next pass
        // would draw the mask disc with SRC_IN onto an empty layer, and nothing would show.
        mTrackerPaint.setXfermode(null);
        canvas.restoreToCount(rectSaveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN, MOVE and UP each move the tracker and notify the listener, so the listener also
        // fires on release. Returning true keeps the rest of the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                moveTrackerPoint((int) event.getX(), (int) event.getY());
                if (mOnColorChangeListener != null) {
                    mOnColorChangeListener.onChange(mLastSelectedColor);
                }
                break;

            default:
                break;
        }

        invalidate();
        return true;
    }

    private void moveTrackerPoint(int x, int y) {
        float[] transform_point = transformTrackerPoint(x, y);
        mTrackerPoint.x = (int) transform_point[0];
        mTrackerPoint.y = (int) transform_point[1];
        getColor((int)transform_point[0], (int)transform_point[1]);
    }

    /**
     * Points within maxDis of the rect centre are kept as they are; farther points are pulled onto
     * the circle along the same direction. With the rect (1, 1, 199, 199), the centre is (100,
     * 100) and maxDis is 97, so a touch at (300, 100) becomes (197, 100).
     */
    private float[] transformTrackerPoint(float x, float y) {
        float[] transformedPoint = new float[2];
        float centerX = mColorRect.width()/2 + mColorRect.left;
        float centerY = mColorRect.height()/2 + mColorRect.top;
        float disX = 0;
        float disY = 0;
        float dis = 0;
        // Same radius as the mask disc drawn in drawTracker, so the tracker stays on visible
        // colour.
        float maxDis = mColorRect.width()/2 - 2;

        disX = Math.abs(centerX - x);
        disY = Math.abs(centerY - y);
        dis = (float)Math.sqrt(disX*disX + disY*disY);
        if (dis <= maxDis) {
            transformedPoint[0] = x;
            transformedPoint[1] = y;
        } else {
            disX = (disX / dis) * maxDis;
            disY = (disY / dis) * maxDis;
            x = x - centerX;
            y = y - centerY;
            float[] offset = new float[2];
            // disX and disY were taken as absolute values, so the sign of the raw offset restores
            // the direction on each axis.
            if (x < 0) {
                offset[0] = -disX;
            } else {
                offset[0] = disX;
            }

            if (y < 0) {
                offset[1] = -disY;
            } else {
                offset[1] = disY;
            }
            offset[0] += centerX;
            offset[1] += centerY;
            transformedPoint[0] = offset[0];
            transformedPoint[1] = offset[1];
        }

        return transformedPoint;
    }

    public void getColor(int x, int y) {
        // Scale the coordinate to the bitmap size.
        int pixelWidth = mColorBitmap.getWidth();
        int pixelHeight = mColorBitmap.getHeight();
        // The ratio of bitmap size to rect size maps view coordinates onto bitmap pixels: a
        // 400-pixel-wide bitmap in a 198-wide rect maps x = 197 to 397.
        int bmpX = (int) (pixelWidth * 1.0f / mColorRect.width() * x);
        int bmpY = (int) (pixelHeight * 1.0f / mColorRect.height() * y);

        // Keeps the index inside the bitmap at the far edge: x = 199 would scale to 402 and is
        // clamped to 399.
        bmpX = Math.min(bmpX, pixelWidth - 1);
        bmpY = Math.min(bmpY, pixelHeight - 1);

        int pixel = mColorBitmap.getPixel(bmpX, bmpY);

        // A pixel value of 0 (fully transparent) keeps the previous selection.
        if (pixel != 0) {
            mLastSelectedColor = pixel;
        }
    }

    private static float hueForColor(int color) {
        float[] tmp = new float[3];
        Color.colorToHSV(color, tmp);
        return tmp[0];
    }

    private static float satForColor(int color) {
        float[] tmp = new float[3];
        Color.colorToHSV(color, tmp);
        return tmp[1];
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        mOnColorChangeListener = listener;
    }


    /**
     * Interface for a callback to be invoked when the selected color changes.
     */
    public interface OnColorChangeListener {
        /**
         * Callback method to be called when the selected color changes.
         *
         * @param color the new selected color
         */
        void onChange(int color);
    }

}
