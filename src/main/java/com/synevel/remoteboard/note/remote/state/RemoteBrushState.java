/*
 * Mirrors pencil strokes between this board and a peer. Local touch events are first handled by
 * the frame-buffer pencil base. Each live stroke is then sent as a start, a series of processing
 * points and an end, through the mark sender or the whiteboard sender as chosen by isMark.
 * Incoming start, processing and end commands go the other way: they rebuild a PencilInk in the
 * tmpInks buffer and draw it on the drawing canvas as points arrive. On end the stroke moves into
 * the shared shape list and is committed. Remote strokes are matched by shape id, local ones by
 * pointer id into inks.
 */
package com.synevel.remoteboard.note.remote.state;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenEndCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenProcessingCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenStartCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPenType;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPoint;
import com.syviza.libeasinote.shape.AbstractInk;
import com.syviza.libeasinote.shape.PencilInk;
import com.syviza.libeasinote.util.ScreenInfo;
import com.syviza.libeasinote.whiteboard.states.BaseBrushState;
import com.syviza.libeasinote.whiteboard.states.StateCallback;
import com.synevel.logger.AppLogger;
import com.synevel.remoteboard.screen.ScreenMetrics;
import com.synevel.remoteboard.editor.state.FrameBufferPencilState;
import com.synevel.remoteboard.note.accelerate.WriteAccelerator;
import com.synevel.remoteboard.note.remote.sdk.RemoteMarkSender;
import com.synevel.remoteboard.note.remote.sdk.RemoteWhiteboardSender;
import com.synevel.remoteboard.utils.WhiteboardConfig;

import java.util.ArrayList;

/**
 * 远程画笔
 */
public class RemoteBrushState extends FrameBufferPencilState {
    private static final String TAG = RemoteBrushState.class.getSimpleName();

    /**
     * Remote strokes still being drawn. Entries are added on pen start and removed on pen end, and
     * the list is emptied whenever a local or remote stroke starts, so after handlePenStart it
     * holds exactly one in-progress remote stroke.
     */
    private ArrayList<PencilInk> tmpInks = new ArrayList<PencilInk>();
    /**
     * Fixed at construction; when true every outgoing command goes through RemoteMarkSender,
     * otherwise through RemoteWhiteboardSender.
     */
    private boolean isMark = false;

    public RemoteBrushState(StateCallback stateCallback, boolean isMark) {
        super(stateCallback);
        this.isMark = isMark;
    }

    @Override
    protected void onPointerDown(MotionEvent ev) {
        // A local first touch discards any half-received remote stroke, so that stroke's later
        // processing and end commands find no ink and are ignored.
        clearTmpInks();
        super.onPointerDown(ev);
        try {
            int index = ev.getActionIndex();
            int pid = ev.getPointerId(index);
            // Read only after super.onPointerDown has handled the event. A null or already
            // finished draft means there is no local stroke to mirror, so nothing is sent.
            AbstractInk draft = inks[pid];

            if (draft == null || draft.isFinished()) {
                return;
            }
            if (isMark) {
                // Colour goes out as "#" plus the hex of the ARGB int, e.g. opaque red 0xFFFF0000
                // gives "#ffff0000". The pen type is Pressure when the base state uses velocity
                // and Pencil otherwise; handlePenStart on the receiving side uses it to choose a
                // pressure pen or a fixed pressure of 1.
                RemoteMarkSender.INSTANCE.penStart(
                        String.valueOf(callback.getCurrentPage().getId()),
                        draft.getId(),
                        ev.getX(index),
                        ev.getY(index),
                        ev.getPressure(index),
                        "#" + Integer.toHexString(getColor()),
                        getThickness(),
                        usesVelocity() ? WBPenType.Pressure : WBPenType.Pencil
                );
            } else {
                RemoteWhiteboardSender.INSTANCE.penStart(
                        String.valueOf(callback.getCurrentPage().getId()),
                        draft.getId(),
                        ev.getX(index),
                        ev.getY(index),
                        ev.getPressure(index),
                        "#" + Integer.toHexString(getColor()),
                        getThickness(),
                        usesVelocity() ? WBPenType.Pressure : WBPenType.Pencil
                );
            }
        } catch (IllegalArgumentException e) {
            // A send that throws IllegalArgumentException is only logged; the local stroke goes on
            // unaffected.
            AppLogger.debugWithTag(TAG, "remote brush touch down event start error " + e.getMessage());
        }
    }

    @Override
    protected void onSecondaryPointerDown(MotionEvent ev) {
        // Each extra finger's stroke is announced with its own shape id, at the position of the
        // pointer that just went down, found through getActionIndex.
        super.onSecondaryPointerDown(ev);
        try {
            int index = ev.getActionIndex();
            int pid = ev.getPointerId(index);
            if (index > inks.length - 1) {
                AppLogger.errorWithTag(TAG, "can not found target brushes in touch pointer down .");
                return;
            }
            AbstractInk draft = inks[pid];
            if (draft == null || draft.isFinished()) {
                return;
            }
            AppLogger.verboseWithTag("TraceLog", "brush state touch pointer down : " + draft.getId() + ", pointerId : " + pid);
            if (isMark) {
                RemoteMarkSender.INSTANCE.penStart(
                        String.valueOf(callback.getCurrentPage().getId()),
                        inks[pid].getId(),
                        ev.getX(index),
                        ev.getY(index),
                        ev.getPressure(index),
                        "#" + Integer.toHexString(getColor()),
                        getThickness(),
                        usesVelocity() ? WBPenType.Pressure : WBPenType.Pencil);
            } else {
                RemoteWhiteboardSender.INSTANCE.penStart(
                        String.valueOf(callback.getCurrentPage().getId()),
                        inks[pid].getId(),
                        ev.getX(index),
                        ev.getY(index),
                        ev.getPressure(index),
                        "#" + Integer.toHexString(getColor()),
                        getThickness(),
                        usesVelocity() ? WBPenType.Pressure : WBPenType.Pencil);
            }
        } catch (IllegalArgumentException e) {
            AppLogger.debugWithTag(TAG, "remote brush touch pointer down event start error " + e.getMessage());
        }
    }

    @Override
    protected void onPointerMove(MotionEvent ev) {
        super.onPointerMove(ev);
        int count = ev.getPointerCount();
        // Events with more than 10 pointers send nothing at all, although the base state has
        // already handled them.
        if (count > 10) {
            // a defence strategy
            return;
        }
        for (int index = 0; index < count; index++) {
            int pid = ev.getPointerId(index);
            // A pointer id beyond the inks array has no local stroke and is skipped.
            if (pid > inks.length - 1) {
                continue;
            }
            AbstractInk draft = inks[pid];
            if (draft == null || draft.isFinished()) {
                continue;
            }
            // When history is used, the samples Android batched since the last move event are sent
            // first, oldest first, and then the current position follows.
            if (useHistory()) {
                try {
                    // save the history data
                    int historySize = ev.getHistorySize();
                    float lastX = 0;
                    float lastY = 0;
                    float lastT = 0;
                    for (int h = 0; h < historySize; h++) {
                        float x = clampX2(ev.getHistoricalX(index, h));
                        float y = clampY2(ev.getHistoricalY(index, h));
                        float p = ev.getHistoricalPressure(index, h);
                        long t = ev.getHistoricalEventTime(h);
                        // skip repeated points within 200 ms
                        if (h > 0 && t - lastT < 200 && x == lastX && y == lastY) {
                            continue;
                        }
                        lastX = x;
                        lastY = y;
                        lastT = t;
                        if (isMark) {
                            RemoteMarkSender.INSTANCE.penProcessing(
                                    String.valueOf(callback.getCurrentPage().getId()),
                                    draft.getId(),
                                    x,
                                    y,
                                    p
                            );
                        } else {
                            RemoteWhiteboardSender.INSTANCE.penProcessing(
                                    String.valueOf(callback.getCurrentPage().getId()),
                                    draft.getId(),
                                    x,
                                    y,
                                    p
                            );
                        }
                    }
                } catch (IllegalArgumentException e) {
                    AppLogger.debugWithTag(TAG, "remote brush event processing error " + e.getMessage());
                }
            }

            // The current position is sent even after the history, is clamped like the history,
            // and is never filtered for repeats.
            float x = clampX2(ev.getX(index));
            float y = clampY2(ev.getY(index));

            if (isMark) {
                RemoteMarkSender.INSTANCE.penProcessing(
                        String.valueOf(callback.getCurrentPage().getId()),
                        draft.getId(),
                        x,
                        y,
                        ev.getPressure(index)
                );
            } else {
                RemoteWhiteboardSender.INSTANCE.penProcessing(
                        String.valueOf(callback.getCurrentPage().getId()),
                        draft.getId(),
                        x,
                        y,
                        ev.getPressure(index)
                );
            }
        }
    }

    @Override
    protected void onSecondaryPointerUp(MotionEvent ev) {
        super.onSecondaryPointerUp(ev);
        try {
            int index = ev.getActionIndex();
            int pid = ev.getPointerId(index);
            if (pid > inks.length - 1) {
                return;
            }

            AbstractInk draft = inks[pid];
            // Only a null draft is skipped here; a draft the base state has already finished still
            // gets an end command.
            if (draft == null) {
                AppLogger.verbose("ink is null when touch pointer up");
                return;
            }
            AppLogger.verboseWithTag("TraceLog", "brush state touch pointer up : " + draft.getId() + ", pointerId : " + pid);
            if (isMark) {
                // The end point is the lift position moved by the base state's velocityX/velocityY
                // and then clamped. For example, x=1900 with velocityX=40 on a 1920-wide screen
                // gives 1920.
                RemoteMarkSender.INSTANCE.penEnd(
                        String.valueOf(callback.getCurrentPage().getId()),
                        draft.getId(),
                        clampX2(ev.getX(index) + velocityX),
                        clampY2(ev.getY(index) + velocityY),
                        ev.getPressure(index)
                );
            } else {
                RemoteWhiteboardSender.INSTANCE.penEnd(
                        String.valueOf(callback.getCurrentPage().getId()),
                        draft.getId(),
                        clampX2(ev.getX(index) + velocityX),
                        clampY2(ev.getY(index) + velocityY),
                        ev.getPressure(index)
                );
            }
        } catch (IllegalArgumentException e) {
            AppLogger.debugWithTag(TAG, "remote brush touch pointer up event end error " + e.getMessage());
        }
    }

    @Override
    protected void onPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        int pid = ev.getPointerId(index);

        // The draft is taken and checked before super.onPointerUp runs. When it is null or
        // finished, super is not called and no end is sent.
        AbstractInk draft = inks[pid];
        if (draft == null || draft.isFinished()) {
            AppLogger.verbose("ink is null when touch up");
            return;
        }
        super.onPointerUp(ev);
        try {
            AppLogger.verbose("touch up:" + draft.getId());
            if (isMark) {
                RemoteMarkSender.INSTANCE.penEnd(
                        String.valueOf(callback.getCurrentPage().getId()),
                        draft.getId(),
                        clampX2(ev.getX(index) + velocityX),
                        clampY2(ev.getY(index) + velocityY),
                        ev.getPressure(index)
                );
            } else {
                RemoteWhiteboardSender.INSTANCE.penEnd(
                        String.valueOf(callback.getCurrentPage().getId()),
                        draft.getId(),
                        clampX2(ev.getX(index) + velocityX),
                        clampY2(ev.getY(index) + velocityY),
                        ev.getPressure(index)
                );
            }
        } catch (IllegalArgumentException e) {
            AppLogger.debugWithTag(TAG, "remote brush touch up event end error " + e.getMessage());
        }
    }

    /**
     * 清理本地缓存
     */
    private void clearTmpInks() {
        if (!tmpInks.isEmpty()) {
            tmpInks.clear();
        }
    }

    /**
     * 按 id 查找本地缓存的笔迹
     */
    private PencilInk findTmpInk(@NonNull String shapeId) {
        // Returns the first buffered ink whose id equals shapeId, or null when none matches; the
        // handle methods treat null as a stroke that is unknown or was discarded and ignore the
        // command.
        PencilInk tmpInk = null;
        for (PencilInk pencilInk : tmpInks) {
            if (pencilInk.getId().equals(shapeId)) {
                tmpInk = pencilInk;
                break;
            }
        }
        return tmpInk;
    }

    /**
     * 开笔
     *
     * @param cmd 开笔指令
     */
    public void handlePenStart(@NonNull WBPenStartCmd cmd) {
        // Starting a remote stroke empties the buffer first, so an earlier unfinished remote
        // stroke is dropped without ever being committed.
        clearTmpInks();
        if (cmd.getPointsCount() > 0) {
            // The colour is parsed from the command's text. The pen size is converted from dp, and
            // positions are converted from the protocol's standard coordinates to this screen
            // through ScreenMetrics.
            PencilInk pencilInk = new PencilInk(Color.parseColor(cmd.getColor()), ScreenMetrics.fromDpSize(cmd.getPenSize()));
            pencilInk.setId(cmd.getShapeId());
            handler.removeCallbacks(clearTask);
            WriteAccelerator.INSTANCE.disableFrameBufferPost();
            // Only the first point of a start command is used.
            WBPoint wbPoint = cmd.getPoints(0);
            // A Pressure pen is switched to pressure mode and bound to the drawing canvas before
            // its first point, which takes the sent pressure. A Pencil starts with pressure fixed
            // at 1.0.
            if (cmd.getPenType() == WBPenType.Pressure) {
                pencilInk.changeToPressurePen();
                pencilInk.setCanvas(callback.getDrawingCanvas());
                pencilInk.startStroke(ScreenMetrics.fromStandardX(wbPoint.getX()), ScreenMetrics.fromStandardY(wbPoint.getY()), wbPoint.getPressure());
            } else {
                pencilInk.startStroke(ScreenMetrics.fromStandardX(wbPoint.getX()), ScreenMetrics.fromStandardY(wbPoint.getY()), 1.0f);
            }
            synchronized (tmpInks) {
                tmpInks.add(pencilInk);
            }
        } else {
            AppLogger.errorWithTag(TAG, "cannot found any points in touchDownManual.");
        }
    }

    /**
     * 行笔
     *
     * @param cmd 行笔指令
     */
    public void handlePenProcessing(@NonNull WBPenProcessingCmd cmd) {
        if (cmd.getPointsCount() > 0) {
            // Points for a shape id not in the buffer, or for an ink already finished, are
            // ignored.
            PencilInk pencilInk = findTmpInk(cmd.getShapeId());
            if (pencilInk == null || pencilInk.isFinished()) {
                return;
            }
            int size = cmd.getPointsCount();
            for (int i = 0; i < size; i++) {
                WBPoint wbPoint = cmd.getPoints(i);
                // Each point extends the path and returns the changed rectangle. The path is drawn
                // and only that rectangle is passed to updateRegion, so a command with 3 points
                // causes 3 draw-and-update rounds.
                Rect rect = pencilInk.continueStroke(ScreenMetrics.fromStandardX(wbPoint.getX()), ScreenMetrics.fromStandardY(wbPoint.getY()), wbPoint.getPressure());
                pencilInk.drawCurrentPath(callback.getDrawingCanvas());
                callback.updateRegion(rect);
            }
        } else {
            AppLogger.errorWithTag(TAG, "cannot found any points in touchMoveManual.");
        }
    }

    /**
     * 收笔
     *
     * @param cmd 收笔指令
     */
    public void handlePenEnd(@NonNull WBPenEndCmd cmd) {
        if (cmd.getPointsCount() > 0) {
            // Only the first point of the end command is used as the final point.
            WBPoint wbPoint = cmd.getPoints(0);
            PencilInk pencilInk = findTmpInk(cmd.getShapeId());
            if (pencilInk == null || pencilInk.isFinished()) {
                return;
            }
            pencilInk.endStroke(ScreenMetrics.fromStandardX(wbPoint.getX()), ScreenMetrics.fromStandardY(wbPoint.getY()), wbPoint.getPressure());
            pencilInk.drawCurrentPath(callback.getDrawingCanvas());
            // The ink is marked finished and added to shapes under BaseBrushState.inkLock, then
            // commitInks runs, and only after that is it removed from tmpInks. Because it is added
            // before it is removed, it is always held in at least one of the two lists.
            pencilInk.setInkFinished();
            synchronized (BaseBrushState.inkLock) {
                shapes.add(pencilInk);
            }
            commitInks();
            //移除临时缓存
            synchronized (tmpInks) {
                tmpInks.remove(pencilInk);
            }
        } else {
            AppLogger.errorWithTag(TAG, "cannot found any points in touchUpManual.");
        }
    }

    /**
     * When this state becomes active again, every buffered remote stroke is drawn again onto the
     * drawing canvas. Where WhiteboardConfig.isSupported, the accelerator is also asked to render
     * each stroke's bounds.
     */
    @Override
    public void onActivate() {
        //设置重新绘制区域
        for (PencilInk pencilInk : tmpInks) {
            if (WhiteboardConfig.isSupported) {
                Rect rect = pencilInk.getBounds();
                WriteAccelerator.INSTANCE.render(rect);
            }
            pencilInk.drawShape(callback.getDrawingCanvas());
        }
    }

    /**
     * Pins x to the range 0 to ScreenInfo.screenWidth; e.g. with width 1920, -5 gives 0 and 2000
     * gives 1920. Used for outgoing move and end coordinates; start coordinates are sent
     * unclamped.
     */
    private float clampX2(float x) {
        if (x < 0) {
            return 0;
        } else if (x > ScreenInfo.screenWidth) {
            return ScreenInfo.screenWidth;
        } else {
            return x;
        }
    }

    /**
     * The same clamp for y, against ScreenInfo.screenHeight.
     */
    private float clampY2(float y) {
        if (y < 0) {
            return 0;
        } else if (y > ScreenInfo.screenHeight) {
            return ScreenInfo.screenHeight;
        } else {
            return y;
        }
    }

}
