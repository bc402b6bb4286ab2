/*
 * Shows a rectangular colour-panel bitmap stretched into the view, 16 px in from each edge, with a
 * selector circle. Touches are clamped to the panel, move the selector, and sample the pixel under
 * it; each sample is reported to PanelColorChangedListener. On touch up, the selector position and
 * colour are saved through SharedPreferenceManager. restoreSelection reads them back after every
 * size change, or whenever it is called once panelRect exists.
 */
package com.synevel.remoteboard.note.views.pen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.synevel.remoteboard.R;
import com.synevel.remoteboard.note.persistance.SharedPreferenceManager;

public class PenColorPanelView  extends View {
    private Paint paint;

    private Bitmap      panelBitmap;

    private Rect        bounds;
    private Rect        panelRect;

    private Point       selectorPoint;
    private int         selectedColor;

    /**
     * Always 15: computeInset returns 1.5 times the larger of 10 and 1.
     */
    private float       inset;

    private PanelColorChangedListener listener;

    public PenColorPanelView(Context context) {
        super(context);
        init();
    }

    public PenColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PenColorPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        panelBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ml_pen_color_panel_new);

        inset = computeInset();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);

        selectorPoint = new Point();

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private float computeInset() {
        float MIN_INSET = 10;
        float MIN_radius = 1;
        return 1.5f * Math.max(MIN_INSET, MIN_radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds = new Rect();
        // Example: a 300x200 view gives bounds (15,15,285,185), and computePanelRect moves in one
        // more pixel, to (16,16,284,184), 268x168.
        bounds.left = (int) inset;
        bounds.right = (int) (w - inset);
        bounds.top = (int) inset;
        bounds.bottom = (int) (h - inset);

        computePanelRect();

        // Top-left is the fallback position; restoreSelection replaces it with any stored point
        // and uses the same corner as its default.
        selectorPoint.x = panelRect.left;
        selectorPoint.y = panelRect.top;
        // restoreSelection notifies the listener, so each size change reports the stored colour,
        // or white when none is stored.
        restoreSelection();
    }

    private void computePanelRect() {
        Rect dRect = bounds;

        float verticalPanelSide = dRect.height() - 2;
        float horizontalPanelSide = dRect.width() - 2;

        int left = dRect.left + 1;
        int top = dRect.top + 1;
        int bottom = (int) (top + verticalPanelSide);
        int right = (int) (left + horizontalPanelSide);

        panelRect = new Rect(left, top, right, bottom);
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
        // Fixed radii: a 9 px colour fill inside a 10 px white ring.
        canvas.drawCircle(selectorPoint.x, selectorPoint.y, 9, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(selectorPoint.x, selectorPoint.y, 10, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateSelection((int)event.getX(), (int)event.getY());
                break;
            case MotionEvent.ACTION_UP:
                updateSelection((int)event.getX(), (int)event.getY());
                // Only the up event persists the selection; down and move just update it and
                // notify through sampleColorAt.
                saveSelection();
                break;
            case MotionEvent.ACTION_MOVE:
                updateSelection((int)event.getX(), (int)event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }

        invalidate();
        return true;
    }

    private void saveSelection() {
        // The stored position is in view coordinates, so a restore into a view of another size
        // puts the selector at the same pixel rather than the same spot on the panel.
        SharedPreferenceManager.INSTANCE.putInt("color_x", selectorPoint.x);
        SharedPreferenceManager.INSTANCE.putInt("color_y", selectorPoint.y);
        SharedPreferenceManager.INSTANCE.putInt("color_value", selectedColor);
    }

    private void updateSelection(int x, int y) {
        int circleRadius = 4;
        // Touches are clamped to the panel shrunk by 4 px on each side. Sample offsets are
        // relative to panelRect: a point left of the inner rect samples at 4, one right of it at
        // panelRect.width() - 4.
        Rect rect = new Rect(panelRect.left + circleRadius,
                             panelRect.top + circleRadius,
                             panelRect.right - (circleRadius),
                             panelRect.bottom - (circleRadius));
        int imageCoorX, imageCoorY;
        if (x < rect.left) {
            x = rect.left;
            imageCoorX = circleRadius;
        } else if(x > rect.right) {
            x = rect.right;
            imageCoorX = x - panelRect.left;
        } else {
            imageCoorX = x - panelRect.left;
        }
        if (y < rect.top) {
            y = rect.top;
            imageCoorY = circleRadius;
        } else if(y > rect.bottom) {
            y = rect.bottom;
            imageCoorY = y - panelRect.top;
        } else {
            imageCoorY = y - panelRect.top;
        }

        // The selector keeps clamped view coordinates, while sampling gets offsets from
        // panelRect's top-left.
        selectorPoint.x = x;
        selectorPoint.y = y;

        sampleColorAt(imageCoorX, imageCoorY);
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

        // Here x and y are offsets within panelRect. Example: a 536 px wide bitmap over a 268 px
        // panel gives factor 2, so offset 100 reads column 200.
        int imageX = (int) ((w * 1f / panelRect.width()) * x);
        int imageY = (int) ((h * 1f / panelRect.height()) * y);
        //取色坐标
        imageX = Math.min(imageX, (w - 1));
        imageY = Math.min(imageY, (h - 1));

        int pixelColor = panelBitmap.getPixel(imageX, imageY);

        // A transparent pixel keeps the old colour, but the listener is still called, with that
        // unchanged colour.
        if (pixelColor != 0) {
            selectedColor = pixelColor;
        }
        if (listener != null) {
            listener.onPanelColorChanged(selectedColor);
        }
    }

    /**
     * Changes only the stored colour; the selector does not move, nothing is redrawn and the
     * listener is not called.
     */
    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public interface PanelColorChangedListener {
        void onPanelColorChanged(int currentColor);
    }

    public void setOnPanelColorChangedListener(PanelColorChangedListener listener
) {
        this.listener = listener;
    }

    public void restoreSelection() {
        // panelRect is null until the first onSizeChanged, so an earlier call does nothing and
        // does not notify.
        if (panelRect == null) {
            return;
        }
        selectorPoint.x = SharedPreferenceManager.INSTANCE.getInt("color_x", panelRect.left);
        selectorPoint.y = SharedPreferenceManager.INSTANCE.getInt("color_y", panelRect.top);
        // White is used when no colour has been saved yet.
        selectedColor = SharedPreferenceManager.INSTANCE.getInt("color_value", Color.WHITE);
        if (listener != null) {
            listener.onPanelColorChanged(selectedColor);
        }
    }

}
