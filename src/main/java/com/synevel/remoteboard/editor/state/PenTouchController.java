/*
 * Routes whiteboard touch events to one of four tool states, choosing which one gets each gesture:
 * the frame-buffer pencil, the object eraser, the selector or the frame-buffer eraser. A wide
 * contact on ACTION_DOWN can switch the gesture to the frame-buffer eraser, sized from the
 * contact's touch major. A second finger within 200 ms of the first can hand the gesture to the
 * selector in resize mode. Otherwise the current state gets the event. Every event re-arms a
 * two-second timer whose handler replays a synthetic ACTION_UP, so a lost real up still ends the
 * gesture. In remote mode a second finger ends the stroke instead of starting a selection.
 */
package com.synevel.remoteboard.editor.state;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.syviza.libeasinote.whiteboard.states.BaseStateHolder;
import com.syviza.libeasinote.whiteboard.states.EraseSelectState;
import com.syviza.libeasinote.whiteboard.states.WhiteboardState;
import com.syviza.libeasinote.whiteboard.views.CurrentPageProvider;
import com.syviza.libeasinote.whiteboard.views.DrawingSurface;
import com.synevel.logger.AppLogger;
import com.synevel.remoteboard.screen.ScreenMetrics;
import com.synevel.remoteboard.note.accelerate.WriteAccelerator;
import com.synevel.remoteboard.note.remote.LockHelper;
import com.synevel.remoteboard.utils.PlatformUtils;
import com.synevel.remoteboard.utils.WhiteboardConfig;

/**
 * 编辑、选中、橡皮检测
 */
public class PenTouchController extends BaseStateHolder {

    /**
     * Frame-buffer eraser used for wide-contact and gesture-eraser erasing; the inherited
     * eraserState is the object eraser, as getStateForTool shows.
     */
    protected FrameBufferEraserState eraserState2;

    /**
     * Wall-clock time of the last ACTION_DOWN; a second finger can start a selection only within
     * 200 ms of it.
     */
    private long touchDownTime;

    /**
     * Set by updateEraserSize when a down qualifies for erasing; while true, events go to
     * eraserState2 instead of currentState. In this class only onReset clears it.
     */
    protected boolean eraserActive = false;
    /**
     * True from a qualifying second-finger press until finishTouch; while true, every event goes
     * to the pointer view and selectorState, and the normal routing is skipped.
     */
    private boolean selectorActive = false;
    /**
     * First-finger position at ACTION_DOWN, later tested against the selection box when a second
     * finger lands.
     */
    private float downX;
    private float downY;
    /**
     * Adaptive throttle for pencil full redraws: the next one needs more than tapIntervalMs + 50
     * ms since the last one, and tapIntervalMs is set to how long the last redraw call took.
     */
    private long tapIntervalMs = 300;
    private long lastTapTime;
    /**
     * When true, a second finger never starts a selection; this class only reads it.
     */
    protected boolean toolLocked = false;
    /**
     * Copy of the latest event with its action set to ACTION_UP, replayed by mockUpHandler if no
     * event arrives for two seconds.
     */
    private MotionEvent mockUpEvent;

    /**
     * Remote mode, set via setForRemote. A second finger ends the stroke, and wide contacts do not
     * start erasing unless the gesture eraser tool is chosen, in which case the size is pinned to
     * its minimum.
     */
    protected boolean forRemote = false;

    public PenTouchController(CurrentPageProvider content, DrawingSurface renderer) {
        super(content, renderer);
    }


    /**
     * Builds the four states over the shared stateCallback and starts in pencil mode;
     * getStateForTool maps tool types onto these same instances.
     */
    @Override
    protected void initStates() {
        pencilState = new FrameBufferPencilState(stateCallback);
        eraserState = new EraseSelectState(stateCallback);
        selectorState = new SelectorState(stateCallback);
        eraserState2 = new FrameBufferEraserState(stateCallback);

        currentState = pencilState;
        this.toolType = ToolType.PENCIL;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        activityCallback.onSurfaceChanged(width, height);
        // The cast holds because initStates always assigns a FrameBufferPencilState to
        // pencilState.
        if (WhiteboardConfig.isSupported) ((FrameBufferPencilState) pencilState).refreshDrawingLayer();
    }

    @Override
    public void onDetach() {
        activityCallback.onSurfaceDestroyed();
    }

    /**
     * Message 1000 is the up timeout. The no-argument Handler constructor binds to the looper of
     * the thread that creates the controller, so the replay runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mockUpHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000: {
                    // 超时未收到抬起事件时，模拟抬起事件结束当前操作
                    if (mockUpEvent != null) {
                        AppLogger.verbose("mock up event");
                        // Routed like a real up: a selector gesture closed by finishTouch takes
                        // it, else the eraser if active, else the current state.
                        if (!finishTouch(mockUpEvent)) {
                            if (eraserActive) {
                                eraserState2.onTouchEvent(mockUpEvent);
                            } else {
                                currentState.onTouchEvent(mockUpEvent);
                            }
                        }
                        // Same delayed unlock that the remote second-finger path does after its
                        // synthetic up.
                        LockHelper.INSTANCE.unlockDelay();
                    }
                    break;
                }
            }
        }
    };
    /**
     * Set once a remote second finger has closed the stroke with a synthetic up. Later events of
     * that gesture return false without reaching a state, until the next ACTION_DOWN clears it.
     */
    protected boolean mockUpPending = false;

    /**
     * Works in stages: per-action bookkeeping, then a selector takeover, then eraser sizing and
     * popup handling on down, then dispatch to the eraser or the current state. Returns false when
     * a selector up or a remote synthetic up has already consumed the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();

        // Every event pushes the timeout two seconds out, so it fires only after two seconds with
        // no events at all.
        mockUpHandler.removeMessages(1000);
        mockUpHandler.sendEmptyMessageDelayed(1000, 2000);
        // The copy keeps the latest coordinates, so a replayed up lands where the finger was last
        // seen.
        mockUpEvent = MotionEvent.obtain(event);
        mockUpEvent.setAction(MotionEvent.ACTION_UP);

        boolean result;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mockUpPending = false;
                downX = event.getX();
                downY = event.getY();
                // The toolbar stays unclickable until finishTouch runs on the up.
                if (null != activityCallback)
                    activityCallback.setToolbarClickable(false);
                touchDownTime = System.currentTimeMillis();
                // A leftover selection is dropped on each new touch unless the selector tool is
                // active.
                if (toolType != ToolType.SELECTOR) {
                    selectorState.abortState();
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (forRemote) {
                    // 远程模式下，多指按下时以模拟的抬起事件结束当前操作
                    MotionEvent mockUpEvent = MotionEvent.obtain(event);
                    mockUpEvent.setAction(MotionEvent.ACTION_UP);
                    mockUpPending = true;
                    // If a selector gesture was open, finishTouch has closed it and no state
                    // receives the up.
                    if (finishTouch(mockUpEvent)) {
                        return false;
                    }
                    if (eraserActive) {
                        eraserState2.onTouchEvent(mockUpEvent);
                    }
                    result = currentState.onTouchEvent(mockUpEvent);
                    LockHelper.INSTANCE.unlockDelay();
                    return result;
                }
                // A second finger is ignored in these cases: the tool is locked, a resize is
                // already running, the gesture eraser is the tool, the selector tool's box holds
                // the down point or the event's primary position, or more than 200 ms passed. For
                // example, a down at t=0 and a second finger at t=250 keep drawing.
                if (toolLocked) {
                    break;
                }
                if (selectorActive) {
                    break;
                }
                float upX = event.getX();
                float upY = event.getY();
                if (toolType == ToolType.GESTURE_ERASER
                        || toolType == ToolType.SELECTOR && (getSelectionBox().contains(downX, downY)
                        || getSelectionBox().contains(upX, upY))) {
                    break;
                }
                if (System.currentTimeMillis() - touchDownTime > 200) {
                    break;
                }
                WriteAccelerator.INSTANCE.enableFrameBufferPost();

                // A second finger during erasing keeps erasing. Otherwise the current stroke is
                // aborted and the selector takes over in resize mode.
                if (!eraserActive) {

                    // 多指操作时，先中断当前状态。
                    currentState.abortState();

                    if (toolType == ToolType.PENCIL) {
                        // 限制全量刷新的频率
                        long now = System.currentTimeMillis();
                        // Example: if the last full redraw call took 120 ms, tapIntervalMs becomes
                        // 120, and the next redraw needs a gap of more than 170 ms.
                        long interval = tapIntervalMs + 50;
                        if (now - lastTapTime > interval) {
                            renderer.markDirtyArea(null);
                            lastTapTime = System.currentTimeMillis();
                            tapIntervalMs = lastTapTime - now;
                        }
                    }

                    clearSelection();
                    selectorState.setResizingSelection(true);
                    selectorActive = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Only a real up or cancel cancels the pending timeout here.
                mockUpHandler.removeMessages(1000);
                // A selector gesture ends in finishTouch, and the up is not passed on to any other
                // state.
                result = finishTouch(event);
                if (result) {
                    return false;
                }
                break;
            }
            default:
        }
        // While resizing, every event, including moves of both fingers, goes to the pointer view
        // and the selector, bypassing the eraser and the current state.
        if (selectorActive) {
            if (pointerView != null) pointerView.onTouchEvent(event);
            return selectorState.onTouchEvent(event);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Eraser sizing runs first so that handleTap sees eraserActive already updated by
                // this down.
                handleTouchMajor(event);
                handleTap();
                break;
            }
            default:
                break;
        }

        // 使用橡皮擦时，如果选中图形，全部取消掉。
        if (eraserActive) {
            if (selectorState.hasSelectedShape()) {
                selectorState.abortState();
                stateCallback.setRedrawEnabled(false);
            }
            if (mockUpPending) return false;
            return eraserState2.onTouchEvent(event);
        }

        // After a remote synthetic up, the rest of the gesture is dropped until the next down.
        if (mockUpPending) return false;
        return currentState.onTouchEvent(event);
    }

    /**
     * Called for real and synthetic ups. Returns true only when it closed a selector gesture,
     * telling the caller not to deliver the up again; otherwise it just clears the resize flag.
     */
    private boolean finishTouch(MotionEvent event) {
        if (null != activityCallback) activityCallback.setToolbarClickable(true);
        if (selectorActive) {
            if (pointerView != null) pointerView.onTouchEvent(event);
            selectorState.onTouchEvent(event);
            selectorActive = false;
            return true;
        }
        selectorState.setResizingSelection(false);
        return false;
    }

    /**
     * Runs on each down not taken by the selector. Popups are hidden in every branch. The
     * frame-buffer post is re-enabled only for the object eraser or selector tool, and never for
     * the object eraser before wide-contact erasing has begun.
     */
    protected void handleTap() {
        if (toolType == ToolType.OBJECT_ERASER && !eraserActive) {
            activityCallback.hidePopWindows();
        } else {
            dismissPopups();
            if (toolType == ToolType.OBJECT_ERASER || toolType == ToolType.SELECTOR) {
                WriteAccelerator.INSTANCE.enableFrameBufferPost();
            }
        }
    }

    /**
     * Clearing eraserActive here is what ends wide-contact erasing; until a reset, it persists
     * across gestures.
     */
    @Override
    protected void onReset() {
        eraserActive = false;
        if (selectorState.hasSelectedShape()) {
            selectorState.abortState();
        }
    }

    @Override
    protected void onGestureEraser() {
        changeState(eraserState2);
    }

    /**
     * Returns null for any tool type other than the five listed; SELECTOR and GLOBAL_ROAM_RESIZER
     * share the selector instance.
     */
    public WhiteboardState getStateForTool(@NonNull ToolType type) {
        WhiteboardState state = null;
        switch (type) {
            case PENCIL:
                state = pencilState;
                break;
            case GESTURE_ERASER:
                state = eraserState2;
                break;
            case OBJECT_ERASER:
                state = eraserState;
                break;
            case SELECTOR:
            case GLOBAL_ROAM_RESIZER:
                state = selectorState;
                break;
            default:
                break;
        }
        return state;
    }

    private void handleTouchMajor(MotionEvent pEvent) {
        // Skipped while erasing, so a new down does not resize an active eraser.
        if (!eraserActive) {
            float touchMajor = pEvent.getTouchMajor();
            updateEraserSize(touchMajor);
        }
    }

    /**
     * pWidth arrives as the touch major in pixels. Erasing starts for a contact wider than
     * minWidth (outside remote mode and the Tc01 model) or whenever the gesture eraser is the
     * tool. Height comes from width by a fixed ratio, then the pair is clamped. With scale 2 the
     * box ranges from 64×96 to 320×480. A width of 100 gives height ≈151.7 and stays as is; a
     * width of 40 snaps to 64×96.
     */
    private void updateEraserSize(float pWidth) {
        WriteAccelerator.INSTANCE.enableFrameBufferPost();
        float minWidth = 50;
        if (PlatformUtils.isMtk5508Chip()) {
            // On this chip the threshold halves to 25 and the reading doubles, so a touch major of
            // 30 becomes 60 and passes.
            minWidth /= 2;
            pWidth *= 2;
        }
        if ((!forRemote && !PlatformUtils.isTc01Model() &&
                pWidth > minWidth) || toolType == ToolType.GESTURE_ERASER) {

            currentState.abortState();

            eraserActive = true;
            float eraserMinWidth = 32 * ScreenMetrics.getScale();
            float eraserMinHeight = 48 * ScreenMetrics.getScale();
            float eraserMaxWidth = 160 * ScreenMetrics.getScale();
            float eraserMaxHeight = 240 * ScreenMetrics.getScale();
            float sideLenFactor = 1;

            float pHeight = pWidth / 0.65925926f;

            pWidth = pWidth * sideLenFactor;
            pHeight = pHeight * sideLenFactor;

            // Width and height snap as a pair: if either side is out of range, both take the
            // matching bound.
            if (pWidth < eraserMinWidth || pHeight < eraserMinHeight) {
                pWidth = eraserMinWidth;
                pHeight = eraserMinHeight;
            } else if (pWidth > eraserMaxWidth || pHeight > eraserMaxHeight) {
                pWidth = eraserMaxWidth;
                pHeight = eraserMaxHeight;
            }

            if (forRemote || PlatformUtils.isTc01Model()) {
                // 远程模式或该机型下，橡皮固定取最小尺寸
                pWidth = eraserMinWidth;
                pHeight = eraserMinHeight;
            }

            eraserState2.setEraserSize(pWidth, pHeight);
            clearSelection();
            WriteAccelerator.INSTANCE.disableFrameBufferPost();
        }
    }

    private void dismissPopups() {
        if (null != activityCallback)
            activityCallback.hidePopWindows();
    }

    /**
     * Read on each later touch event, so switching takes effect from the next event.
     */
    public void setForRemote(boolean isForRN) {
        this.forRemote = isForRN;
    }
}
