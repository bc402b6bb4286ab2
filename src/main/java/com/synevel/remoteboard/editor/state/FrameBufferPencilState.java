/*
 * Pencil brush state on top of BaseBrushState that pauses frame-buffer posting while ink is drawn.
 * beginInk cancels any pending unlock and disables posting; each continueInk and endInk region is
 * rendered by WriteAccelerator when WhiteboardConfig.isSupported, otherwise passed to the
 * callback. After commitInks, clearTask runs 100 ms later to refresh clipRect, set a 200 ms unlock
 * delay and re-enable posting, unless a new stroke cancels it first. Secondary pointer downs start
 * no ink, and reporting of all motion events is on from pointer down to pointer up, which also
 * turns history off through useHistory.
 */
package com.synevel.remoteboard.editor.state;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;

import com.syviza.libeasinote.shape.PencilInk;
import com.syviza.libeasinote.whiteboard.states.BaseBrushState;
import com.syviza.libeasinote.whiteboard.states.StateCallback;
import com.syviza.libeasinote.whiteboard.states.WhiteboardState;
import com.synevel.logger.AppLogger;
import com.synevel.remoteboard.note.accelerate.SystemPropertyUtil;
import com.synevel.remoteboard.note.accelerate.WriteAccelerator;
import com.synevel.remoteboard.utils.WhiteboardConfig;

public class FrameBufferPencilState extends BaseBrushState {
    /**
     * Refreshed by the delayed task and then emptied.
     */
    private Rect clipRect = new Rect();
    /**
     * Bound to the Looper of the thread that built this state; clearTask runs there.
     */
    protected Handler handler = new Handler();
    protected Runnable clearTask = () -> unlockAfterDelay();

    public FrameBufferPencilState(StateCallback pStateCallback) {
        super(pStateCallback);
    }

    /**
     * 延迟后刷新裁剪区域并恢复fb显示
     */
    private void unlockAfterDelay() {
        // Posting is re-enabled only after the refresh has been requested and the unlock delay
        // set.
        callback.refreshRegion(clipRect, true);
        clipRect.setEmpty();
        WriteAccelerator.INSTANCE.setUnlockDelayMillis(200);
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
    }

    private void updateLayer(int layerId, Bitmap pBitmap) {
        if (pBitmap != null) {
            if (boardRect == null){
                // Without a board rect the bitmap is centred on a 1920 by 1080 area, e.g. a 2120
                // by 1280 bitmap is placed at (-100,-100).
                WriteAccelerator.INSTANCE.setLayer(layerId, -(pBitmap.getWidth() - 1920) / 2, -(pBitmap.getHeight() - 1080) / 2, pBitmap);
            }else {
                WriteAccelerator.INSTANCE.setLayer(layerId, boardRect.left, boardRect.top, pBitmap);
            }

        }
    }

    public void refreshDrawingLayer() {
        // Layer 1 receives the callback's drawing bitmap; a null bitmap changes nothing.
        updateLayer(1, callback.getDrawingBitmap());
    }

    @Override
    protected void onPointerDown(MotionEvent event) {
        // Set before the base handling runs; onPointerUp clears it after the base handling.
        SystemPropertyUtil.INSTANCE.enableReportAllMotionEvent(true);
        WriteAccelerator.INSTANCE.removeClearCallbacks();
        int pIndex = event.getActionIndex();
        AppLogger.info("touch x: " + event.getX(pIndex) + " y: " + event.getY(pIndex));
        super.onPointerDown(event);
    }

    @Override
    protected void onSecondaryPointerDown(MotionEvent event) {
        // don't respond to multi-touch
    }

    @Override
    protected void onPointerUp(MotionEvent event) {
        super.onPointerUp(event);
        SystemPropertyUtil.INSTANCE.enableReportAllMotionEvent(false);
    }

    @Override
    protected void onSecondaryPointerUp(MotionEvent pEvent) {
        int pointIndex = pEvent.getActionIndex();
        float x            = pEvent.getX(pointIndex);
        float y            = pEvent.getY(pointIndex);
        float pressure     = pEvent.getPressure(pointIndex);
        int pointerId      = pEvent.getPointerId(pointIndex);

        // A lifted secondary finger ends its own unfinished ink and commits, which also queues
        // clearTask.
        if (inks[pointerId] != null && !inks[pointerId].isFinished()) {
            endInk(pointerId, x, y, pressure);
            commitInks();
        }
    }

    @Override
    protected void createInk(int pointId) {
        // Each pointer slot gets a new PencilInk with the current color and thickness.
        inks[pointId] = new PencilInk(color, thickness);
    }

    /**
     * 开始写入之前的预处理：取消延迟任务并关闭fb显示
     * @param pointerId 用于区分不同finger的变量
     * @param x 该finger的触碰位置x
     * @param y 该finger的触碰位置y
     * @param pressure 压感
     */
    @Override
    protected void beginInk(int pointerId, float x, float y, float pressure) {
        // Removes the queued unlock from the last commit, so posting stays off for this stroke.
        handler.removeCallbacks(clearTask);
        WriteAccelerator.INSTANCE.disableFrameBufferPost();
        super.beginInk(pointerId, x, y, pressure);
    }

    /**
     * 支持加速时直接渲染移动区域，否则交给回调刷新该区域
     */
    @Override
    protected Rect continueInk(int pointId, float x, float y, float pressure) {
        Rect movementRegion = super.continueInk(pointId, x, y, pressure);
        if (movementRegion != null){
            if (WhiteboardConfig.isSupported){
                WriteAccelerator.INSTANCE.render(movementRegion);
            }else{
                callback.updateRegion(movementRegion);
            }
        }
        return movementRegion;
    }

    @Override
    protected Rect endInk(int pointId, float x, float y, float pressure) {
        Rect affectedRegion = super.endInk(pointId, x, y, pressure);
        if (WhiteboardConfig.isSupported){
            WriteAccelerator.INSTANCE.render(affectedRegion);
        }else{
            callback.updateRegion(affectedRegion);
        }
        return affectedRegion;
    }

    @Override
    public void abortState() {
        super.abortState();
        // An unfinished ink of the tracked pointer is ended at its last position with full
        // pressure, through the base endInk, so this override renders nothing for it.
        if (inks[pointerId] != null && !inks[pointerId].isFinished()) {
            super.endInk(pointerId, currentX, currentY, 1.0f);
        }
        // The commit queues clearTask, but it is removed below and posting is re-enabled at once
        // instead.
        commitInks();
        SystemPropertyUtil.INSTANCE.enableReportAllMotionEvent(false);
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
        handler.removeCallbacks(clearTask);
    }

    @Override
    protected void commitInks() {
        super.commitInks();
        // Queues clearTask 100 ms out; earlier queued runs are not removed here.
        handler.postDelayed(clearTask, 100);
    }

    @Override
    public boolean usesVelocity() {
        return false;
    }

    @Override
    protected boolean shouldRemoveRepeatPoint(){
        return false;
    }

    @Override
    public void onStateEntered(WhiteboardState pOldState) {
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
    }

    @Override
    public void onStateChanged(WhiteboardState pNewState, boolean pIsCurrent) {
        SystemPropertyUtil.INSTANCE.enableReportAllMotionEvent(false);
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
    }

    @Override
    protected boolean useHistory() {
        // History is used only while all-motion-event reporting is off, that is outside a stroke
        // begun through onPointerDown.
        return !SystemPropertyUtil.INSTANCE.isEnableReportAllMotionEvent();
    }
}
