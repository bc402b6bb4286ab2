/*
 * Whiteboard state that erases ink along a pointer's path. A down starts a stroke, each move
 * stamps eraser rectangles interpolated so that consecutive stamps are less than the eraser width
 * apart, and an up or cancel ends it. All stamped rectangles are unioned into eraseRegion; on end,
 * inks inside it are removed or split, the page is edited and one ShapesChangeCommand is executed.
 * When WhiteboardConfig.isSupported, stamps go through NativeEraser and WriteAccelerator with
 * frame-buffer posting paused for the stroke; otherwise the callback's eraser view is used. Fifty
 * milliseconds after an up, a Handler message clears selection and disables drawing, unless a new
 * down cancels it first.
 */
package com.synevel.remoteboard.editor.state;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.evrebex.synevel.graphics.eraser.NativeEraser;
import com.syviza.libeasinote.shape.AbstractInk;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.whiteboard.states.StateCallback;
import com.syviza.libeasinote.whiteboard.states.WhiteboardState;
import com.synevel.logger.AppLogger;
import com.synevel.remoteboard.editor.command.ShapesChangeCommand;
import com.synevel.remoteboard.screen.ScreenMetrics;
import com.synevel.remoteboard.note.accelerate.SystemPropertyUtil;
import com.synevel.remoteboard.note.accelerate.WriteAccelerator;
import com.synevel.remoteboard.utils.WhiteboardConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FrameBufferEraserState implements WhiteboardState {

    protected StateCallback stateCallback;
    /**
     * if the value is -1, that means there is no pointer erasing
     */
    private int erasingPointerId = MSG_NONE;

    /**
     * Last position per pointer id, with -1,-1 meaning no active stroke; pointer ids index it
     * directly, so they must be below 15.
     */
    private PointF[] lastPoints = new PointF[15];


    /**
     * Eraser size in pixels; with the defaults, a point at (100,100) gives the fallback box
     * Rect(84,76,116,124).
     */
    public float eraserWidth  = 32.0f;
    public float eraserHeight = 48.0f;

    /**
     * While null, clampX and clampY return coordinates unchanged.
     */
    protected Rect bounds;

    /**
     * Every rectangle stamped in the current stroke; beginErase2 empties it when a new stroke
     * starts.
     */
    protected ArrayList<RectF> dirtyRects = new ArrayList<>();

    /**
     * True from beginErase2 until endErase2; a second beginErase2 while it is set does nothing, so
     * only one stroke runs at a time.
     */
    private volatile boolean erasing = false;
    private Paint            paint;
    /**
     * Union of every stamp in the stroke; splitShapesByEraser tests inks against it before
     * endErase2 empties it.
     */
    private Region           eraseRegion;

    private   int    pointerId;
    private   float  lastX;
    private   float  lastY;

    public FrameBufferEraserState(StateCallback pStateCallback) {
        stateCallback = pStateCallback;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        eraseRegion = new Region();

        // Each slot gets its own PointF at -1,-1, so positions are updated in place and never need
        // a null check.
        int ninelegs = this.lastPoints.length;
        AppLogger.info("FrameBufferEraserState init ");

        for (int i = 0; i < ninelegs; i++) {
            this.lastPoints[i] = new PointF(-1.0f, -1.0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        // Only the pointer at the action index is read; for a move that index is 0, so other
        // fingers in the same event are not followed.
        int pIndex = pEvent.getActionIndex();
        int pid = pEvent.getPointerId(pIndex);
        float pX = clampX(pEvent.getX(pIndex));
        float pY = clampY(pEvent.getY(pIndex));

        // Secondary pointer down and up match no case and do nothing, but the event is still
        // reported as handled.
        switch (pEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                handleDown(pid, pX, pY);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(pid, pX, pY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleUp(pid, pX, pY);
                break;
        }

        return true;
    }

    /**
     * 第一次落笔
     */
    protected void handleDown(int pointId, float pX, float pY) {
        // 立即取消等待中的重置任务
        cancelPendingWork();
        // 开始擦除操作
        beginErase2(pointId, pX, pY);
    }

    /**
     * 取消等待中的清除和重置任务
     */
    protected void cancelPendingWork() {
        WriteAccelerator.INSTANCE.removeClearCallbacks();
        // Removes a queued reset from an earlier up, so it cannot stop drawing in the middle of
        // this new stroke; 1 is MSG_FRAME_BUFFER_END.
        handler.removeMessages(1);
    }

    /**
     * 落笔后的移动，尚未开始擦除时先开始擦除
     */
    protected void handleMove(int pointId, float pX, float pY) {
        // A move that arrives with no active stroke starts one at the move position.
        if (this.erasingPointerId == MSG_NONE) {
            beginErase2(pointId, pX, pY);
        } else {
            // Interpolates from the erasing pointer's stored point, whichever pointer this move
            // came from.
            eraseInterpolated(this.erasingPointerId, pX, pY);
        }
    }

    /**
     * 松笔后就不再记录和添加新点
     */
    protected void handleUp(int pointId, float pX, float pY) {
        //在拿起的时候执行
        endErase2();
        // The reset waits 50 ms; a down inside that window removes it through cancelPendingWork.
        scheduleDelayedEnd();
    }

    protected void scheduleDelayedEnd() {
        handler.sendEmptyMessageDelayed(MSG_FRAME_BUFFER_END, 50);
    }

    private static final int MSG_NONE               = -1;
    private static final int MSG_FRAME_BUFFER_END   = 1;

    // frame buffer 异步刷新控制
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Runs on the Looper of the thread that built this state; every message other than
        // MSG_FRAME_BUFFER_END is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FRAME_BUFFER_END:
                    resetState();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Drawing stays enabled from the first stamp until the delayed reset calls notifyEraseStop,
     * not just until the up.
     */
    private void notifyEraseStart() {
        stateCallback.setDrawingEnabled(true);
    }


    private void notifyEraseStop() {
        stateCallback.setDrawingEnabled(false);
    }

    /**
     * 第一次落笔时绘制点的region
     */
    protected void beginErase2(int pointId, float pX, float pY) {
        // A down during an active stroke is ignored, so the first pointer keeps erasing.
        if (erasing) return;

        erasing = true;
        dirtyRects.clear();
        this.pointerId = pointId;

        notifyEraseStart();

        //获取当前落笔id，活动点位
        this.erasingPointerId = pointId;
        // Seeds the start point, so the first move interpolates from the down position.
        this.lastPoints[pointId].x = pX;
        this.lastPoints[pointId].y = pY;

        if (WhiteboardConfig.isSupported){
            WriteAccelerator writeAccelerator = WriteAccelerator.INSTANCE;
            // Posting stays off for the whole stroke; endErase2 turns it back on.
            writeAccelerator.disableFrameBufferPost();

            // The native eraser returns the screen rectangle to repaint for the first stamp.
            Rect hint = NativeEraser.getInstance().beginErase(new Point((int) pX, (int) pY));
            writeAccelerator.render(hint);
        }else {
            stateCallback.enableEraserView((int)(eraserWidth), (int)(eraserHeight));
        }

        // The down point is stamped too, so a tap with no moves still erases.
        eraseAt(pX, pY);
    }

    protected void clearEraseRegion() {
        if (eraseRegion != null && !eraseRegion.isEmpty()) eraseRegion.setEmpty();
    }

    /**
     * 两点距离超过橡皮宽度时，按橡皮宽度在两点间插值擦除
     * @param pointId 笔索引
     * @param pX x位置
     * @param pY y位置
     */
    protected void eraseInterpolated(int pointId, float pX, float pY) {
        this.pointerId = pointId;

        //判断是否活动中
        if (this.lastPoints[pointId].x != -1.0f) {
            // Reached only when a start point exists (x not -1); otherwise the sample is just
            // recorded. Example with width 32: from (0,0) to (100,0), distance 100 gives loops 4
            // and steps of 25, stamping at 25, 50, 75 and 100, so the move endpoint is always the
            // last stamp.
            double distance = Math.sqrt(Math.pow(this.lastPoints[pointId].x - pX, 2) + Math.pow(this.lastPoints[pointId].y - pY, 2));
            if (distance > eraserWidth) {
                int    loops = (int) (distance / eraserWidth) + 1;
                float    deltaX        = (pX - this.lastPoints[pointId].x) / loops;
                float    deltaY        = (pY - this.lastPoints[pointId].y) / loops;
                float newX;
                float    newY;

                newX = this.lastPoints[pointId].x;
                newY = this.lastPoints[pointId].y;

                for (int i = 0; i < loops; i++) {
                    newX += deltaX;
                    newY += deltaY;
                    eraseAt(newX, newY);
                }
            } else {
                eraseAt(pX, pY);
            }
        }

        // Always stored, so the next move interpolates from here.
        this.lastPoints[pointId].x = pX;
        this.lastPoints[pointId].y = pY;
    }

    private void eraseAt(float x, float y) {
        Rect layerRegion;
        if (WhiteboardConfig.isSupported){
            // The native rectangle is in screen coordinates; it is rendered first, then shifted by
            // the board rect's top-left into board coordinates for the region and dirty list.
            Rect eraserRect = NativeEraser.getInstance().continueErase(new Point((int) x, (int) y));
            //绘制layer
            WriteAccelerator writeAccelerator = WriteAccelerator.INSTANCE;
            writeAccelerator.render(eraserRect);
            eraserRect.offset(-ScreenMetrics.getBoardRect().left, -ScreenMetrics.getBoardRect().top);

            // An empty native rectangle is replaced by an eraser-sized box centred on the point,
            // so the region still grows.
            layerRegion = eraserRect.isEmpty() ? new Rect(Math.round(x - eraserWidth / 2), Math.round(y - eraserHeight / 2), Math.round(x + eraserWidth / 2), Math.round(y + eraserHeight / 2)) : eraserRect;

            if (eraseRegion.isEmpty()) {
                eraseRegion.set(layerRegion);
            } else {
                eraseRegion.union(layerRegion);
            }

            dirtyRects.add(new RectF(layerRegion));
            stateCallback.updateRegion(layerRegion);
        }else {
            layerRegion = new Rect(Math.round(x - eraserWidth / 2), Math.round(y - eraserHeight / 2), Math.round(x + eraserWidth / 2), Math.round(y + eraserHeight / 2));
            if (eraseRegion.isEmpty()) {
                eraseRegion.set(layerRegion);
            } else {
                eraseRegion.union(layerRegion);
            }

            dirtyRects.add(new RectF(layerRegion));
            // The fallback passes both the point and the stamped rectangle to the callback.
            stateCallback.updatePosition(x, y);
            stateCallback.updateRegion(layerRegion);
        }

        lastX = x;
        lastY = y;
    }

    protected void endErase2() {
        if (WhiteboardConfig.isSupported){
            // The native end rectangle is rendered before posting is re-enabled.
            Rect eraserRect = NativeEraser.getInstance().endErase();
            WriteAccelerator writeAccelerator = WriteAccelerator.INSTANCE;
            writeAccelerator.render(eraserRect);
            writeAccelerator.enableFrameBufferPost();

        } else {
            stateCallback.disableEraserView();
        }
        // Must run before clearEraseRegion, since splitting reads eraseRegion.
        Map<String, ArrayList<AbstractShape>> eraseResult = splitShapesByEraser();
        // splitShapesByEraser always returns both keys, so this passes even with two empty lists;
        // commitChanges then logs but executes no command.
        if (eraseResult != null && !eraseResult.isEmpty()) {
            commitChanges(eraseResult.get("add"), eraseResult.get("remove"));
        }
        clearEraseRegion();
        // Clears every pointer slot, not only the erasing one.
        for(PointF pointF: lastPoints){
            pointF.x = -1.0f;
            pointF.y = -1.0f;
        }
        erasing = false;
        this.erasingPointerId = MSG_NONE;
        stateCallback.setEraserEnabled(false);
    }

    /**
     * 按擦除区域拆分笔迹，返回需要新增和删除的图形
     */
    protected Map<String, ArrayList<AbstractShape>> splitShapesByEraser() {
        ArrayList<AbstractShape> removeShapes = new ArrayList<>();
        ArrayList<AbstractShape> appendShapes = new ArrayList<>();
        // Only AbstractInk shapes are tested; any other shape is never erased.
        for (AbstractShape tempShape : stateCallback.getCurrentPage()) {
            if (tempShape instanceof AbstractInk) {
                AbstractInk ink = (AbstractInk) tempShape;
                // An ink inside the region is removed whole; otherwise a non-null split replaces
                // it with its pieces, and a null split leaves it unchanged.
                if (ink.isInRegion(eraseRegion)) {
                    removeShapes.add(ink);
                    continue;
                }
                ArrayList<AbstractInk> shapes = ink.splitPencilForApproximate(eraseRegion);
                if (shapes == null) continue;
                removeShapes.add(ink);
                appendShapes.addAll(shapes);
            }
        }
        Map<String, ArrayList<AbstractShape>> eraseResult = new HashMap<>();
        // The keys "add" and "remove" are the ones endErase2 reads.
        eraseResult.put("add", appendShapes);
        eraseResult.put("remove", removeShapes);
        return eraseResult;
    }

    protected void commitChanges(ArrayList<AbstractShape> addShapes, ArrayList<AbstractShape> removeShapes) {
        // Both lists must be non-null, since their sizes are read here.
        AppLogger.logWithTag("FrameBufferEraserState", "eraser remove shapes size = " + removeShapes.size() + " add shape size = " + addShapes.size());

        // The page is edited before the command is executed, and no command is made when both
        // lists are empty.
        if (removeShapes.size() != 0) {
            stateCallback.getCurrentPage().removeShapes(removeShapes);
        }

        if (addShapes.size() != 0) {
            stateCallback.getCurrentPage().addShapes(addShapes);
        }

        if (removeShapes.size() > 0 || addShapes.size() > 0) {
            stateCallback.executeCommand(new ShapesChangeCommand(stateCallback.getCurrentPage(), removeShapes, addShapes));
        }
    }

    @Override
    public void onStateEntered(WhiteboardState pOldState) {
        SystemPropertyUtil.INSTANCE.enableReportAllMotionEvent(false);
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
    }

    @Override
    public void onStateChanged(WhiteboardState pNewState, boolean pIsCurrent) {
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
    }

    @Override
    public void abortState() {
        // An abort in mid-stroke commits the erased shapes and runs the reset at once instead of
        // after the 50 ms delay.
        if (erasing) {
            endErase2();
            resetState();
        }
        erasing = false;
    }

    private float clampX(float x) {
        float ret = x;
        if (bounds == null) return ret;

        // With bounds 1920 wide, x -5 becomes 0 and x 2000 becomes 1920.
        if (x < 0) {
            ret = 0;
        } else if (x > bounds.width()) {
            ret = bounds.width();
        }

        return ret;
    }

    private float clampY(float y) {
        float ret = y;
        if (bounds == null) return ret;

        if (y < 0) {
            ret = 0;
        } else if (y > bounds.height()) {
            ret = bounds.height();
        }

        return ret;
    }

    /**
     * 重置所有State到状态
     */
    private void resetState(){
        stateCallback.refreshRegion(null, true);
        stateCallback.setRedrawEnabled(false);
        //清除Selection模式
        stateCallback.resetSelection();
        notifyEraseStop();
    }

    public void setEraserSize(float pEraserWidth, float pEraserHeight) {
        eraserWidth = pEraserWidth;
        eraserHeight = pEraserHeight;

        if (WhiteboardConfig.isSupported){
            // The native eraser takes whole pixels, so 32.7 becomes 32; without acceleration only
            // the fields change, and the next stamp uses them.
            NativeEraser.getInstance().setSize((int) (eraserWidth), (int) (eraserHeight));
        }
    }
}
