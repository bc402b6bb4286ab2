/*
 * Overlays an image shape with resize indicators and an edit menu, or in crop mode with a crop
 * rectangle, a thirds grid and shaded margins. A press enters MOVE mode unless it lands inside the
 * image away from its edges. Each move then turns the drag into a scale matrix about the opposite
 * side, and the release ends the gesture; the per-step matrices go to the transform listener, and
 * their product is sent once at the end. Menu clicks switch between the edit and crop menus and
 * forward copy, delete and crop results to the edit listener. show() must follow setImageShape
 * before touches outside crop mode are accepted, because hitArea stays empty until updateHitArea
 * runs.
 */
package com.syviza.libeasinote.whiteboard.imgedit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syviza.libeasinote.R;
import com.syviza.libeasinote.util.ScreenInfo;
import com.syviza.libeasinote.shape.ImageShape;

public class ImageEditView extends FrameLayout {
    /**
     * Static, so the debounce gap, the last release time and the touch phase are shared by every
     * instance of this view.
     */
    private static long touchGapMillis = 500;
    private static long lastTouchEndTime = 0;
    /**
     * touchPhase is DOWN from a press until its release; moves and releases seen while it is UP
     * are swallowed.
     */
    private static final int DOWN = 0;    
    private static final int UP = 3; 
    private static int touchPhase = DOWN;

    // Edge flags exchanged with the menu controller
    private static final int EDGE_NONE = 0;
    /**
     * Single bits, so a corner is the OR of two sides: TOP|LEFT is 3, TOP|RIGHT 6, BOTTOM|LEFT 9
     * and BOTTOM|RIGHT 12.
     */
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_TOP = 2;
    private static final int EDGE_RIGHT = 4;
    private static final int EDGE_BOTTOM = 8;
    private static final int EDGE_CENTER = 16;

    private Drawable[] scaleDrawables;
    private Drawable[] cropDrawables;
    /**
     * Pixel sizes read from dimension resources in initViews.
     */
    private int indicatorSize;
    private int touchTolerance;
    private RectF bounds;
    private RectF cropRect;
    /**
     * bounds grown by touchTolerance on every side; outside crop mode, idle touches outside it are
     * passed on.
     */
    private RectF hitArea;
    private Paint fillPaint;
    private Paint shadePaint;
    private Paint linePaint;
    private ImageShape currentShape;
    private LinearLayout editMenu;
    private LinearLayout cropMenu;
    private ImageEditController menuController;
    private float lastX, lastY;

    /**
     * Eight icons in each array; initViews loads them in this order, and the renderer receives the
     * arrays in that order.
     */
    private int[] scaleIconIds = new int[] {
            R.drawable.image_scale_1_1, R.drawable.image_scale_1_2, R.drawable.image_scale_1_3,
            R.drawable.image_scale_2_1, R.drawable.image_scale_2_2,
            R.drawable.image_scale_3_1, R.drawable.image_scale_3_2, R.drawable.image_scale_3_3
    };
    private int[] cropIconIds = new int[] {
            R.drawable.image_crop_1_1, R.drawable.image_crop_1_2, R.drawable.image_crop_1_3,
            R.drawable.image_crop_2_1, R.drawable.image_crop_2_2,
            R.drawable.image_crop_3_1, R.drawable.image_crop_3_2, R.drawable.image_crop_3_3
    };

    private Mode mode = Mode.NONE;
    /**
     * Product of the matrices applied during the current gesture, reset after it is reported.
     */
    private Matrix accumulatedMatrix = new Matrix();
    /**
     * Edge flags from findEdgeAt at the press; they choose the scale pivot.
     */
    private int dragHandle = 0;
    /**
     * Set when the image interior is pressed; suppresses drawing and hit-area updates until
     * show().
     */
    private boolean hidden = false;
    private boolean cropping = false;

    private ImageTransformListener transformListener;
    private ImageEditListener editListener;

    public ImageEditView(Context context) {
        super(context);
        initViews();
    }

    public ImageEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void setImageShape(ImageShape shape) {
        this.currentShape = shape;

        // A new shape always starts in the edit menu and leaves crop mode.
        menuController.switchMenu(R.id.lib_edit_menu_root);
        cropping = false;
        invalidate();
    }

    private void initViews() {
        // A FrameLayout skips onDraw by default; this lets the indicators draw.
        setWillNotDraw(false);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true adds each menu layout as a child of this view, so findViewById finds
        // their ids.
        inflater.inflate(R.layout.image_edit_menu_layout, this, true);

        editMenu = (LinearLayout) findViewById(R.id.lib_edit_menu_root);
        findViewById(R.id.lib_image_menu_copy).setOnClickListener(menuClickListener);
        findViewById(R.id.lib_image_menu_delete).setOnClickListener(menuClickListener);
        findViewById(R.id.lib_image_menu_crop).setOnClickListener(menuClickListener);

        inflater.inflate(R.layout.image_crop_menu_layout, this, true);
        cropMenu = (LinearLayout) findViewById(R.id.lib_crop_menu_root);
        findViewById(R.id.lib_image_crop_cancel).setOnClickListener(menuClickListener);
        findViewById(R.id.lib_image_crop_ok).setOnClickListener(menuClickListener);

        bounds = new RectF();
        hitArea = new RectF();
        cropRect = new RectF();

        Resources resources = getContext().getResources();
        scaleDrawables = new Drawable[scaleIconIds.length];
        for (int i = 0; i < scaleIconIds.length; i++) {
            scaleDrawables[i] = resources.getDrawable(scaleIconIds[i]);
        }
        cropDrawables = new Drawable[cropIconIds.length];
        for (int i = 0; i < cropDrawables.length; i++) {
            cropDrawables[i] = resources.getDrawable(cropIconIds[i]);
        }

        indicatorSize = resources.getDimensionPixelSize(R.dimen.edit_indicator_size);
        touchTolerance = resources.getDimensionPixelSize(R.dimen.edit_touch_tolerance);

        // Created after bounds and cropRect, which it receives as arguments.
        menuController = new ImageEditController(getContext(), editMenu, cropMenu, bounds, cropRect);

        // Alpha 100 of 255 gives translucent white over the cropped-off image and translucent
        // black beyond the image.
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAlpha(100);
        shadePaint = new Paint();
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setColor(Color.BLACK);
        shadePaint.setAlpha(100);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hidden) {
            return;
        }

        if (cropping) {
            ImageEditRenderer.drawCropIndicators(canvas, cropDrawables, indicatorSize, cropRect);

            // Grid lines sit at thirds: a crop rect 300 px wide gets verticals at left + 100 and
            // left + 200.
            float cropViewWidthInterval = cropRect.width() / 3;
            float cropViewHeightInterval = cropRect.height() / 3;
            canvas.drawLine(cropRect.left, (cropRect.top + cropViewHeightInterval),
                    cropRect.right, (cropRect.top + cropViewHeightInterval), linePaint);
            canvas.drawLine(cropRect.left, (cropRect.top + cropViewHeightInterval * 2),
                    cropRect.right, (cropRect.top + cropViewHeightInterval * 2), linePaint);
            canvas.drawLine((cropRect.left + cropViewWidthInterval), cropRect.top,
                    (cropRect.left + cropViewWidthInterval), cropRect.bottom, linePaint);
            canvas.drawLine((cropRect.left + cropViewWidthInterval * 2), cropRect.top,
                    (cropRect.left + cropViewWidthInterval * 2), cropRect.bottom, linePaint);

            if (currentShape == null) {
                return;
            }
            RectF imageRect = currentShape.getImageRectF();

            // The screen rect bounds the outer shaded area, which runs from the image edge to the
            // screen edge.
            Rect screenRect = ScreenInfo.getScreenRect();
            RectF canvasRect = new RectF(screenRect.left, screenRect.top, screenRect.right,
                    screenRect.bottom);

            ImageEditRenderer.drawFrameBetween(canvas, fillPaint, cropRect, imageRect);
            ImageEditRenderer.drawFrameBetween(canvas, shadePaint, imageRect, canvasRect);
        } else {
            ImageEditRenderer.drawEditIndicators(canvas, scaleDrawables, indicatorSize, bounds);
        }
    }

    /**
     * Called from show() and applyTransform; bounds is also the reference size for the next move's
     * scale ratios.
     */
    private void updateHitArea() {
        if (currentShape == null) {
            return;
        }
        bounds.set(currentShape.getBounds());
        hitArea.set(bounds.left - touchTolerance, bounds.top - touchTolerance,
                bounds.right + touchTolerance, bounds.bottom + touchTolerance);

        menuController.updateMenuPosition(bounds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long currentTime = System.currentTimeMillis();
        // Events within touchGapMillis of the last release are swallowed. The gap starts at 500 ms
        // and, after each release, becomes that release's handling time plus 50 ms.
        if(currentTime - lastTouchEndTime < touchGapMillis){
            return true;
        }
        float eventX = event.getX();
        float eventY = event.getY();

        // Returning false lets views beneath receive the touch; crop mode and a drag in progress
        // take all touches.
        if (!cropping && mode == Mode.NONE && !hitArea.contains(eventX, eventY)) {
            // Not handle this event
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchPhase = DOWN;
                if (mode == Mode.NONE) {
                    if (cropping) {
                        // findEdgeAt sets the pivot handle while selectEdgeAt sets the
                        // controller's selected edge; a miss selects EDGE_CENTER.
                        dragHandle = menuController.findEdgeAt(eventX, eventY, cropRect);

                        boolean hit = menuController.selectEdgeAt(eventX, eventY, cropRect);
                        if (!hit) {
                            menuController.setSelectedEdge(EDGE_CENTER);
                        }

                        // The start distance is computed from the rect's corner coordinates before
                        // the drag changes them.
                        menuController.setStartDistance(menuController.distance(
                                cropRect.left, cropRect.top, cropRect.right, cropRect.bottom));
                    } else {
                        dragHandle = menuController.findEdgeAt(eventX, eventY, bounds);

                        boolean hit = menuController.selectEdgeAt(eventX, eventY, bounds);
                        // A press inside the image away from its edges hides the overlay and menu
                        // and returns false without entering MOVE, leaving the touch to views
                        // beneath; show() brings the overlay back.
                        if (!hit && bounds.contains(eventX, eventY)) {
                            menuController.setSelectedEdge(EDGE_CENTER);
                            dragHandle = EDGE_CENTER;
                            hidden = true;
                            menuController.setMenuVisible(false);
                            return false;
                        }

                        menuController.setStartDistance(menuController.distance(
                                bounds.left, bounds.top, bounds.right, bounds.bottom));
                    }

                    // Stored so that each move uses deltas from the previous event, not from the
                    // press.
                    lastX = eventX;
                    lastY = eventY;

                    mode = Mode.MOVE;
                    if (!cropping) {
                        // Only resizing calls the transform listener; crop drags never do.
                        notifyTransformStart();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(touchPhase!=DOWN){
                    return true;
                }
                if (mode == Mode.MOVE) {
                    float dx = (eventX - lastX);
                    float dy = (eventY - lastY);
                    lastX = eventX;
                    lastY = eventY;

                    if (cropping) {
                        // Resize the crop rectangle
                        RectF imageRect = currentShape.getImageRectF();

                        menuController.moveCropBounds(eventX, eventY, dx, dy, imageRect);
                    } else {
                        // Resize the image
                        RectF newFrame = menuController.computeResizedRect(eventX, eventY, dx, dy);

                        // Ratios are taken against the size from the last updateHitArea, so each
                        // step scales relative to the current size: a width going from 200 to 250
                        // gives scaleX 1.25.
                        float scaleX = newFrame.width() / bounds.width();
                        float scaleY = newFrame.height() / bounds.height();

                        if (currentShape == null) {
                            break;
                        }

                        Rect rect = currentShape.getBounds();
                        Matrix matrix = new Matrix();
                        // Pivots on the side or corner opposite the dragged handle, so that side
                        // or corner stays fixed. Corners use scaleX on both axes, which keeps the
                        // aspect ratio. Any other handle, such as EDGE_CENTER, leaves the matrix
                        // as identity.
                        switch (dragHandle) {
                        case EDGE_TOP:
                            matrix.postScale(1, scaleY, rect.right, rect.bottom);
                            break;
                        case EDGE_LEFT:
                            matrix.postScale(scaleX, 1, rect.right, rect.top);
                            break;
                        case EDGE_RIGHT:
                            matrix.postScale(scaleX, 1, rect.left, rect.top);
                            break;
                        case EDGE_BOTTOM:
                            matrix.postScale(1, scaleY, rect.left, rect.top);
                            break;
                        case EDGE_TOP | EDGE_LEFT:
                            matrix.postScale(scaleX, scaleX, rect.right, rect.bottom);
                            break;
                        case EDGE_TOP | EDGE_RIGHT:
                            matrix.postScale(scaleX, scaleX, rect.left, rect.bottom);
                            break;
                        case EDGE_BOTTOM | EDGE_LEFT:
                            matrix.postScale(scaleX, scaleX, rect.right, rect.top);
                            break;
                        case EDGE_BOTTOM | EDGE_RIGHT:
                            matrix.postScale(scaleX, scaleX, rect.left, rect.top);
                            break;
                        }

                        applyTransform(matrix);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(touchPhase!=DOWN){
                    return true;
                }
                long curTime = System.currentTimeMillis();
                if (mode == Mode.MOVE) {
                    menuController.setSelectedEdge(EDGE_NONE);

                    mode = Mode.NONE;
                    if (!cropping) {
                        notifyTransformEnd();
                    }
                }
                lastTouchEndTime = System.currentTimeMillis();
                // handleTime spans this branch, including any listener call in notifyTransformEnd;
                // the next gap is that time plus 50 ms.
                long handleTime = lastTouchEndTime - curTime;
                touchGapMillis = handleTime + 50;
                touchPhase = UP;
                break;
        }

        // Any handled event redraws the overlay and is consumed.
        invalidate();
        return true;
    }

    public void setOnImageTransformListener(ImageTransformListener pListener) {
        transformListener = pListener;
    }

    public void setOnImageEditListener(ImageEditListener pOnImageEditListener) {
        editListener = pOnImageEditListener;

    }

    /**
     * Calls the listener's onTransformEnded at the start of a gesture; with no listener, nothing
     * happens.
     */
    public void notifyTransformStart() {
        if (transformListener != null) {
            transformListener.onTransformEnded();
        }
    }

    /**
     * Does nothing without a listener, so no matrix is accumulated either. postConcat composes
     * matrices in order: steps scaling by 1.25 and then 1.2 about one pivot give 1.5 in total.
     */
    public void applyTransform(Matrix matrix) {
        if (transformListener != null) {
            transformListener.onMatrixApplied(matrix);
            if (!hidden) {
                updateHitArea();
            }

            // Accumulate the matrix
            accumulatedMatrix.postConcat(matrix);
        }
    }

    public void notifyTransformEnd() {
        if (transformListener != null) {
            transformListener.onMatrixChanged(accumulatedMatrix);
            // Reset so the next gesture starts from identity.
            accumulatedMatrix.reset();
        }
    }

    /**
     * Needed after setImageShape and after an interior press so the overlay draws and accepts
     * touches again.
     */
    public void show() {
        hidden = false;
        updateHitArea();
        menuController.setMenuVisible(true);
        invalidate();

        setVisibility(View.VISIBLE);
    }

    public void setImageEditState(Mode state) {
        // Lets callers reset or force the drag mode; MOVE makes onTouchEvent accept touches
        // anywhere.
        this.mode = state;
    }

    /**
     * NONE while idle, and MOVE from an accepted press until release or cancel.
     */
    public enum Mode {
        NONE, MOVE
    }

    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.lib_image_menu_copy) {

                if (editListener != null) {
                    editListener.onImageSelected(currentShape);
                }
            } else if (id == R.id.lib_image_menu_delete) {

                if (editListener != null) {
                    editListener.onImageEdited(currentShape);
                }
            } else if (id == R.id.lib_image_menu_crop) {

                // The crop rect starts as the whole image rect.
                cropRect.set(currentShape.getImageRectF());
                menuController.switchMenu(R.id.lib_crop_menu_root);
                cropping = true;
            } else if (id == R.id.lib_image_crop_cancel) {

                menuController.switchMenu(R.id.lib_edit_menu_root);
                cropping = false;
            } else if (id == R.id.lib_image_crop_ok) {

                if (editListener != null) {
                    // The listener receives the cropRect object itself, not a copy.
                    editListener.onCropBoundsChanged(currentShape, cropRect);
                }
                cropping = false;
            }
        }
    };
}
