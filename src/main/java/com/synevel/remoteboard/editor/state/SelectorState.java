/*
 * Extends the library's selection state so the write accelerator's frame-buffer post is off while
 * a selector stroke is drawn. It is turned back on when selection finishes, aborts, or the state
 * is entered or left. Each redrawn region goes to WriteAccelerator.render when
 * WhiteboardConfig.isSupported, and to the callback's updateRegion otherwise. startSelect also
 * removes the accelerator's pending clear callbacks before the base selection starts.
 */
package com.synevel.remoteboard.editor.state;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.syviza.libeasinote.whiteboard.states.SelectState;
import com.syviza.libeasinote.whiteboard.states.StateCallback;
import com.syviza.libeasinote.whiteboard.states.WhiteboardState;
import com.synevel.remoteboard.note.accelerate.SystemPropertyUtil;
import com.synevel.remoteboard.note.accelerate.WriteAccelerator;
import com.synevel.remoteboard.utils.WhiteboardConfig;

public class SelectorState extends SelectState {

    public SelectorState(StateCallback stateCallback) {
        super(stateCallback);
    }

    @Override
    protected void startSelect(MotionEvent event) {
        WriteAccelerator.INSTANCE.removeClearCallbacks();
        super.startSelect(event);
    }

    @Override
    protected void beginSelectorStroke(int pPointerId, float x, float y, float pressure) {
        WriteAccelerator.INSTANCE.disableFrameBufferPost();
        super.beginSelectorStroke(pPointerId, x, y, pressure);
    }

    @Override
    protected Rect continueSelectorStroke(int pointId, float x, float y, float pressure) {
        Rect rect = super.continueSelectorStroke(pointId, x, y, pressure);
        // A null rect from the base class means nothing needs redrawing for this move.
        if (rect != null) {
            if (WhiteboardConfig.isSupported) {
                //刷新区域向四周扩大30像素.
                Rect dirtyRect = new Rect(rect.left - 30, rect.top - 30, rect.right + 30, rect.bottom + 30);
                WriteAccelerator.INSTANCE.render(dirtyRect);
            } else {
                callback.updateRegion(rect);
            }
        }
        return rect;
    }

    @Override
    protected Rect endSelectorStroke(float x, float y, float pressure) {
        Rect rect = super.endSelectorStroke(x, y, pressure);
        // The end rect is rendered as returned, without the 30-pixel margin used while moving.
        if (WhiteboardConfig.isSupported) {
            WriteAccelerator.INSTANCE.render(rect);
        } else {
            callback.updateRegion(rect);
        }
        return rect;
    }

    @Override
    protected void finishSelect(MotionEvent event) {
        super.finishSelect(event);
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
    }

    @Override
    public void abortState() {
        super.abortState();
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
    }

    @Override
    public void onStateEntered(WhiteboardState fromState) {
        super.onStateEntered(fromState);

        // Entering the selector turns off reporting of all motion events through
        // SystemPropertyUtil before the frame-buffer post is re-enabled.
        SystemPropertyUtil.INSTANCE.enableReportAllMotionEvent(false);
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
    }

    @Override
    public void onStateChanged(WhiteboardState toState, boolean needRefresh) {
        super.onStateChanged(toState, needRefresh);
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
    }
}
