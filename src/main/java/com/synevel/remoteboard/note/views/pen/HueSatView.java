/*
 * Draws a circular colour-panel bitmap scaled into the view, less a small inset, with a selector
 * ring on top. A down, move or up touch clamps the point to a circle inside the panel, moves the
 * selector there, and reads the bitmap pixel under it as the selected colour. Every such touch
 * then reports that colour to the ColorChangeListener. onSizeChanged must run before sampling or
 * drawing, because it builds bounds and panelRect; on the first layout it also centres the
 * selector and samples its colour.
 */
package com.synevel.remoteboard.note.views.pen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.synevel.remoteboard.R;

public class HueSatView extends View {
    private Context context;
    private Paint     paint;

    private Rect bounds;
    private Rect panelRect;
    private Point selectorPoint;

    private Path circlePath = new Path();

    private ColorChangeListener colorChangeListener;

    /**
     * Static and shared by all instances: panelInset is the gap between the view edge and the
     * panel on each side, and selectorRadius is the ring radius.
     */
    private static int panelInset     = 1;
    private static float selectorRadius = 8f;

    private Bitmap  panelBitmap;

    private float   minOffset;

    private int     selectedColor;

    public HueSatView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HueSatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HueSatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        if ("general".contains("tc01")) {
            panelInset = 2;
            selectorRadius = 12f;
        }
        panelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ml_pen_color_circle_panel);

        minOffset = computeMinOffset();
        circlePath.addCircle(getWidth()/2, getHeight()/2, panelBitmap.getWidth()/2, Path.Direction.CW);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2f);
        paint.setAntiAlias(true);

        selectorPoint = new Point();
        // The selector starts at the panel centre; it is placed in view coordinates at the first layout.
        selectorPoint.x = panelBitmap.getWidth() / 2;
        selectorPoint.y = panelBitmap.getHeight() / 2;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private float computeMinOffset() {
        return Math.max(selectorRadius, (float) panelInset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds = new Rect();
        bounds.left = 0;
        bounds.right = w;
        bounds.top = 0;
        bounds.bottom = h;

        computePanelRect();

        // Only the first layout, where the old size is 0x0, centres the selector; later resizes
        // keep the previous view coordinates.
        if (oldw == 0 && oldh == 0) {
            selectorPoint.x = panelRect.centerX();
            selectorPoint.y = panelRect.centerY();
        }

        // Sampling here makes selectedColor match the selector before the first draw.
        sampleColorAt(selectorPoint.x, selectorPoint.y);
    }

    private void computePanelRect() {
        Rect dRect = bounds;

        // Example: a 200x200 view with inset 1 gives panelRect (1,1,199,199), 198 px square.
        float verticalPanelSide = dRect.height() - panelInset * 2;
        float horizontalPanelSide = dRect.width() - panelInset * 2;

        int left = dRect.left + panelInset;
        int top = dRect.top + panelInset;
        int bottom = (int) (top + verticalPanelSide);
        int right = (int) (left + horizontalPanelSide);

        this.panelRect = new Rect(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        drawPanel(canvas);
    }

    private void drawPanel(Canvas canvas) {
        Rect src = new Rect(0, 0, panelBitmap.getWidth(), panelBitmap.getHeight());

        canvas.drawBitmap(panelBitmap, src, panelRect, null);

        paint.setColor(selectedColor);
        paint.setStyle(Paint.Style.FILL);
        // The fill is drawn one pixel smaller than the white ring, so the ring outlines the colour
        // swatch.
        canvas.drawCircle(selectorPoint.x, selectorPoint.y, selectorRadius - 1f, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        canvas.drawCircle(selectorPoint.x, selectorPoint.y, selectorRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Down, move and up all update and notify, so the listener sees every step of a
                // drag. Cancel only redraws. Returning true keeps the rest of the gesture coming
                // to this view.
                updateSelection((int)event.getX(), (int)event.getY());
                if (null != colorChangeListener) {
                    colorChangeListener.onChange(selectedColor);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void updateSelection(int x, int y) {
        float[] transformXY = clampToCircle(x, y);
        selectorPoint.x = (int) transformXY[0];
        selectorPoint.y = (int) transformXY[1];
        // The clamped view coordinates are used both as the selector position and as the sampling
        // point.
        sampleColorAt((int)transformXY[0], (int)transformXY[1]);
    }

    /**
     *  采样某一点对应的颜色值
     *
     * @param x X坐标
     * @param y Y坐标
     **/
    public void sampleColorAt(int x, int y) {
        int w = panelBitmap.getWidth();
        int h = panelBitmap.getHeight();

        // View coordinates are scaled by the bitmap-to-panel ratio. Example: bitmap width 396 over
        // panel width 198 gives factor 2, so x = 100 reads column 200. The min below keeps the
        // result inside the bitmap.
        int imageX = (int) ((w * 1f / panelRect.width()) * x);
        int imageY = (int) ((h * 1f / panelRect.height()) * y);

        //取色坐标
        imageX = Math.min(imageX, (w - 1));
        imageY = Math.min(imageY, (h - 1));

        int pixelColor = panelBitmap.getPixel(imageX, imageY);
        // A pixel of 0, fully transparent black, keeps the previous colour, so touches on
        // transparent corners do not change the selection.
        if (pixelColor != 0) {
            selectedColor = pixelColor;
        }
    }

    /**
     * 将坐标限定在圆中
     */
    private float[] clampToCircle(float x, float y) {
        float[] transformedXY = new float[2];
        float centerX = (panelRect.width() / 2 + panelRect.left);
        float centerY = (panelRect.height() / 2 + panelRect.top);
        // The allowed radius is half the panel width minus the selector radius, so the ring stays
        // inside the panel. Example: panel (1,1,199,199) with radius 8 gives centre (100,100) and
        // limit 91. A touch at (300,100) lies 200 away, so it is pulled to (191,100).
        float circleRadius = (panelRect.width() / 2 - selectorRadius);
        float deltaX = Math.abs(centerX - x);
        float deltaY = Math.abs(centerY - y);
        float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        if (distance <= circleRadius) {
            transformedXY[0] = x;
            transformedXY[1] = y;
        } else {
            float transformedDeltaX = (deltaX / distance) * circleRadius;
            float transformedDeltaY = (deltaY / distance) * circleRadius;

            float transformDistanceX = x - centerX;
            float transformDistanceY = y - centerY;

            float[] transformTemp = new float[2];
            // The deltas were taken as absolute values, so the signs of the raw differences put
            // the clamped point back on the touch's side of the centre.
            if (transformDistanceX < 0) {
                transformTemp[0] = -transformedDeltaX;
            } else {
                transformTemp[0] = transformedDeltaX;
            }

            if (transformDistanceY < 0) {
                transformTemp[1] = -transformedDeltaY;
            } else {
                transformTemp[1] = transformedDeltaY;
            }

            transformTemp[0] += centerX;
            transformTemp[1] += centerY;

            transformedXY[0] = transformTemp[0];
            transformedXY[1] = transformTemp[1];
        }
        return transformedXY;
    }

    public void setOnColorChangeListener(ColorChangeListener onColorChangeListener) {
         this.colorChangeListener = onColorChangeListener;
    }

    /** 颜色改变监听器 */
    public interface ColorChangeListener {
        /** 颜色改变回调 */
        public void onChange(int color);
    }
}
