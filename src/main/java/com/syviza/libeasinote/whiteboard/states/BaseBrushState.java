/*
 * Turns touch input into freehand ink strokes, one ink per pointer id in a ten-slot array, for up
 * to ten simultaneous pointers. onTouchEvent dispatches each action to a pointer handler, and the
 * handler calls beginInk, continueInk or endInk, which draw straight onto the canvas supplied by
 * StateCallback. Every started stroke is also added to the shared shapes list under inkLock. When
 * the last pointer lifts, commitInks turns that list into one AddShapesAction and empties it. With
 * velocity enabled, a stroke's end point is pushed forward by the measured pointer speed.
 */
package com.syviza.libeasinote.whiteboard.states;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.syviza.libeasinote.shape.AbstractInk;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.shape.PencilInk;
import com.syviza.libeasinote.history.AddShapesAction;
import com.synevel.logger.AppLogger;

import java.util.ArrayList;

public class BaseBrushState implements WhiteboardState {

    // state helper
    protected Rect boardRect;
    /**
     * drawing helper
     */
    protected AbstractInk[] inks;
    protected StateCallback callback;
    /**
     * Strokes of the current gesture that are not committed yet. beginInk adds to it, and
     * commitInks and abortState empty it, each under inkLock.
     */
    protected ArrayList<AbstractShape> shapes;
    /**
     * Obtained once in the constructor and cleared at each primary or secondary touch-down, so one
     * gesture's samples do not carry into the next.
     */
    protected final VelocityTracker velocityTracker;
    protected float currentX;
    protected float currentY;
    protected float currentPressure;
    protected float velocityX;
    protected float velocityY;
    protected int pointerId;
    protected BaseStateHolder.ToolType toolType = BaseStateHolder.ToolType.PENCIL;
    /**
     * Static, so a single lock covers the shapes lists of every brush state instance, including
     * subclasses.
     */
    protected static final Object inkLock = new Object();

    /**
     * Set only on ACTION_DOWN. Once it is cleared by an up, a cancel or an event with more than
     * ten pointers, the rest of the gesture is ignored until the next down.
     */
    protected boolean drawing = false;
    protected int color = Color.WHITE;
    protected float thickness = 2.0f;
    private long lastTime;

    public BaseBrushState(StateCallback stateCallback) {
        callback = stateCallback;
        inks = new AbstractInk[10];
        shapes = new ArrayList<>();
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Masking strips the pointer-index bits, so a second finger's POINTER_DOWN matches its
        // case whatever its index.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                drawing = true;
                onPointerDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    onPointerMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    onPointerUp(event);
                }
                drawing = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (drawing) {
                    onSecondaryPointerDown(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (drawing) {
                    onSecondaryPointerUp(event);
                }
                break;
        }
        // Returning true for every action keeps the view receiving the rest of the gesture.
        return true;
    }

    /**
     * Limits x to the range 0 to board width; with a width of 800, 820 becomes 800 and -5 becomes
     * 0. With no board rect set, values pass through unchanged.
     */
    private float clampX(float value) {
        if (boardRect == null) {
            return value;
        }
        if (value < 0) {
            value = 0;
        } else if (value > boardRect.width()) {
            value = boardRect.width();
        }
        return value;
    }

    private float clampY(float value) {
        if (boardRect == null) {
            return value;
        }
        if (value < 0) {
            value = 0;
        } else if (value > boardRect.height()) {
            value = boardRect.height();
        }
        return value;
    }

    protected void onPointerDown(MotionEvent event) {
        if(usesVelocity()) {
            velocityTracker.clear();
            velocityTracker.addMovement(event);
        }
        // A new gesture starts with zero velocity, so no stale extrapolation from the last gesture
        // is applied.
        velocityX = 0;
        velocityY = 0;
        int index = event.getActionIndex();
        currentX = clampX(event.getX(index));
        currentY = clampY(event.getY(index));
        currentPressure = event.getPressure(index);
        pointerId = event.getPointerId(index);
        beginInk(pointerId, currentX, currentY, currentPressure);
    }

    protected void onSecondaryPointerDown(MotionEvent event) {
        if(usesVelocity()) {
            velocityTracker.clear();
            velocityTracker.addMovement(event);
        }
        // More than ten pointers would exceed the ten ink slots, so drawing stops for the rest of
        // the gesture.
        if (event.getPointerCount() > 10) {
            drawing = false;
            return;
        }
        int index = event.getActionIndex();
        float x = clampX(event.getX(index));
        float y = clampY(event.getY(index));
        float pressure = event.getPressure(index);
        int id = event.getPointerId(index);
        beginInk(id, x, y, pressure);
    }

    protected void onPointerMove(MotionEvent event) {
        if (event.getPointerCount() > 10) {
            drawing = false;
        } else {
            int pointerCount = event.getPointerCount();
            // A MOVE event carries every active pointer, so each pointer's own ink is extended in
            // the same pass.
            for (int i = 0; i < pointerCount; i++) {
                currentX = clampX(event.getX(i));
                currentY = clampY(event.getY(i));
                currentPressure = event.getPressure(i);
                int id = event.getPointerId(i);
                // A pointer whose stroke already ended, such as a lifted secondary finger, or
                // which never got an ink, is skipped.
                if (inks[id] == null || inks[id].isFinished()) {
                    continue;
                }
                velocityTracker.addMovement(event);
                if (shouldRemoveRepeatPoint()){
                    inks[id].setNeedRemoveRepeatPoint(true);
                } else {
                    inks[id].setNeedRemoveRepeatPoint(false);
                }
                // useHistory is false here, so this class draws only the newest sample. Subclasses
                // that enable it also feed the batched historical samples through addPoint, oldest
                // first.
                if (useHistory()) {
                    try {
                        int historySize = event.getHistorySize();
                        for (int j = 0; j < historySize; j++) {
                            float x = clampX(event.getHistoricalX(i, j));
                            float y = clampY(event.getHistoricalY(i, j));
                            float pressure = event.getHistoricalPressure(i, j);
                            long eventTime = event.getHistoricalEventTime(j);
                            addPoint(id, x, y, pressure, eventTime);
                        }
                    } catch (IllegalArgumentException e) {
                        // A failed historical read is only logged; the current sample below is
                        // still added.
                        Log.e("BaseBrushState", "getHistoricalPoints error");
                    }
                    addPoint(id, currentX, currentY, currentPressure, event.getEventTime());
                } else {
                    continueInk(id, currentX, currentY, currentPressure);
                }
            }
        }
    }


    /**
     * Duplicate-filter state shared by all pointers. Each is compared only with the last accepted
     * point, so samples that alternate between two pointers are never filtered.
     */
    private float lastX;
    private float lastY;
    private int lastPointerId;
    private float minDistance = 3;

    /**
     * With pointer 1 accepted at (10,20) at t=1000, the same point at t=1150 is dropped and at
     * t=1250 it is drawn.
     */
    private void addPoint(int pId, float x, float y, float pressure, long eventTime) {
        // skip a repeated point of the same pointer within 200 ms
        if(pId == lastPointerId
                && x == lastX
                && y == lastY
                && eventTime - lastTime < 200){
            return;
        }
        continueInk(pId, x, y, pressure);
        lastX = x;
        lastY = y;
        lastPointerId = pId;
        lastTime = eventTime;
    }

    /**
     * Ends only the lifted finger's stroke and repaints its region; the strokes stay in shapes
     * until the final up commits them.
     */
    protected void onSecondaryPointerUp(MotionEvent event) {
        int index = event.getActionIndex();
        float x = clampX(event.getX(index));
        float y = clampY(event.getY(index));
        float pressure = event.getPressure(index);
        int id = event.getPointerId(index);
        if (inks[id] == null
                || inks[id].isFinished()) {
            return;
        }
        if(usesVelocity()) {
            velocityTracker.addMovement(event);
            // Velocity is in pixels per millisecond; times 16 gives about 16 ms of projected
            // travel, so 0.5 px/ms adds 8 px to the end point.
            velocityTracker.computeCurrentVelocity(1);
            velocityX = velocityTracker.getXVelocity() * 16;
            velocityY = velocityTracker.getYVelocity() * 16;
            x += velocityX;
            y += velocityY;
        }
        Rect region = endInk(id, x, y, pressure);
        callback.updateRegion(region);
    }

    /**
     * Handles the last pointer leaving, or a cancel. It finishes that pointer's stroke and then
     * commits every stroke of the gesture, including secondary ones ended earlier.
     */
    protected void onPointerUp(MotionEvent event) {
        int index = event.getActionIndex();
        currentX = clampX(event.getX(index));
        currentY = clampY(event.getY(index));
        currentPressure = event.getPressure(index);
        int id = event.getPointerId(index);
        if (inks[id] == null
                || inks[id].isFinished()) {
            return;
        }
        AppLogger.verbose("touch up:" + inks[id].getId());
        if(usesVelocity()) {
            velocityTracker.addMovement(event);
            velocityTracker.computeCurrentVelocity(1);
            velocityX = velocityTracker.getXVelocity() * 16;
            velocityY = velocityTracker.getYVelocity() * 16;
            currentX += velocityX;
            currentY += velocityY;
        }
        endInk(id, currentX, currentY, currentPressure);
        commitInks();
    }

    /**
     * allocate a new ink, and start drawing point
     */
    protected void beginInk(int infoId, float x, float y, float pressure) {
        AppLogger.verboseWithTag("MarloLog", "init brush pointerId : " + infoId + ", tool type : " + toolType);
        // Replaces whatever ink previously sat in this pointer's slot.
        createInk(infoId);
        if (usesVelocity()) {
            // With velocity on, a PencilInk switches to pressure mode and gets the drawing canvas
            // before the first point is recorded.
            if (inks[infoId] instanceof PencilInk) {
                ((PencilInk) inks[infoId]).changeToPressurePen();
                ((PencilInk) inks[infoId]).setCanvas(callback.getDrawingCanvas());
            }
        }
        inks[infoId].startStroke(x, y, pressure);
        // Locked because commitInks and abortState walk and clear the same list.
        synchronized (inkLock) {
            shapes.add(inks[infoId]);
        }
    }

    /**
     * Draws the updated path onto the shared drawing canvas after every sample and returns the
     * dirty region reported by the ink.
     */
    protected Rect continueInk(int infoId, float x, float y, float pressure) {
        Rect region = inks[infoId].continueStroke(x, y, pressure);
        inks[infoId].drawCurrentPath(callback.getDrawingCanvas());
        return region;
    }

    protected Rect endInk(int infoId, float x, float y, float pressure) {
        Rect region = inks[infoId].endStroke(x, y, pressure);
        inks[infoId].drawCurrentPath(callback.getDrawingCanvas());
        // Marking the ink finished makes later move and up events for this pointer id skip it.
        inks[infoId].setInkFinished();
        return region;
    }

    protected void commitInks() {
        Rect region=new Rect();
        synchronized (inkLock) {
            // Nothing to commit, so the whole area is refreshed to the surface and no history
            // action is recorded.
            if (shapes.isEmpty()){
                callback.refreshRegion(null, true);
                return;
            }
            for (AbstractShape shape: shapes){
                region.union(shape.getBounds());
            }

            for (AbstractShape shape : shapes) {
                callback.removeShape(shape);
            }
            // The action is built before shapes.clear() runs below.
            callback.executeCommand(
                    new AddShapesAction(callback.getCurrentPage(), shapes));
            shapes.clear();
        }
    }

    /**
     * Both branches build a PencilInk. Color and thickness are read here, so setColor and
     * setThickness affect only strokes begun afterwards.
     */
    protected void createInk(int infoId) {
        switch (toolType) {
            case PENCIL:
                inks[infoId] = new PencilInk(color, thickness);
                break;
            default:
                inks[infoId] = new PencilInk(color, thickness);
                break;
        }
    }

    @Override
    public void onStateEntered(WhiteboardState fromState) {
    }

    @Override
    public void onStateChanged(WhiteboardState toState, boolean needRefresh) {
    }

    @Override
    public void abortState() {
        // Drops the uncommitted strokes from the current page and forgets them without recording a
        // history action.
        synchronized (inkLock) {
            callback.getCurrentPage().removeShapes(shapes);
            shapes.clear();
        }
    }

    public void onActivate(){

    }

    /**
     * Passing null turns off coordinate clamping.
     */
    public void setBoardRect(Rect pBoardRect) {
        boardRect = pBoardRect;
    }

    /**
     * Hook for subclasses, false here; when true, onPointerMove draws the batched historical
     * samples through addPoint.
     */
    protected boolean useHistory() {
        return false;
    }

    /**
     * Hook for subclasses, false here. Its result is handed to each moving ink through
     * setNeedRemoveRepeatPoint.
     */
    protected boolean shouldRemoveRepeatPoint() {
        return false;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getThickness() {
        return thickness;
    }

    public void setThickness(float thickness) {
        this.thickness = thickness;
    }

    /**
     * Controls clearing and feeding of the velocity tracker on touch-down, pressure-pen setup in
     * beginInk, and end-point extrapolation on release.
     */
    public boolean usesVelocity() {
        return true;
    }
}
