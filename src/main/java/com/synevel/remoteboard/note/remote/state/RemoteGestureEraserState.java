/*
 * Connects the frame-buffer gesture eraser to a peer in both directions. In local mode the
 * overridden begin, interpolate and end steps also send start, processing and end commands. The
 * end command carries the ids of the erased shapes and the new shapes split from them, both taken
 * from the base splitShapesByEraser. In remote mode, set by the handle methods, incoming commands
 * drive the base erase with pointer id 1 and the received diff replaces the local split.
 * isRemoteEraser suppresses sending in that mode. Any local touch event returns the eraser to
 * local mode.
 */
package com.synevel.remoteboard.note.remote.state;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBGestureEraserEndCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBGestureEraserProcessingCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBGestureEraserStartCmd;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBPoint;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBShapeInfo;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBShapePath;
import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK.WBShapeType;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.shape.PencilInk;
import com.syviza.libeasinote.whiteboard.states.StateCallback;
import com.synevel.logger.AppLogger;
import com.synevel.remoteboard.screen.ScreenMetrics;
import com.synevel.remoteboard.editor.state.FrameBufferEraserState;
import com.synevel.remoteboard.note.remote.sdk.RemoteMarkSender;
import com.synevel.remoteboard.note.remote.sdk.RemoteWhiteboardSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteGestureEraserState extends FrameBufferEraserState {

    /**
     * Diff saved from the last local splitShapesByEraser. Both lists must be non-null for
     * endErase2 to send, and both are set back to null after a successful send.
     */
    private List<AbstractShape> pendingRemoves;
    private List<AbstractShape> pendingAdds;
    /**
     * Last pointer id and position seen by eraseInterpolated; they are reused as the end
     * coordinates, because endErase2 receives none.
     */
    private int pid;
    private float x;
    private float y;
    private boolean isMark = false;
    /**
     * True while remote commands drive the eraser. It blocks every outgoing send and makes
     * splitShapesByEraser return addList and removeList.
     */
    private boolean isRemoteEraser = false;

    /**
     * Shapes to remove and add, built from a remote end command and cleared once that command has
     * been applied.
     */
    private ArrayList<AbstractShape> removeList = new ArrayList<>();
    private ArrayList<AbstractShape> addList = new ArrayList<>();

    public RemoteGestureEraserState(StateCallback pStateCallback, boolean isMark) {
        super(pStateCallback);
        this.isMark = isMark;
    }

    @Override
    protected void beginErase2(int pid, float x, float y) {
        super.beginErase2(pid, x, y);
        // Nothing is sent in remote mode. Otherwise the pointer id goes out as text, together with
        // the current eraser width and height.
        if (!isRemoteEraser) {
            try {
                if (isMark) {
                    RemoteMarkSender.INSTANCE.gestureEraserStart(stateCallback.getCurrentPage().getId(), String.valueOf(pid), x, y, eraserWidth, eraserHeight);
                } else {
                    RemoteWhiteboardSender.INSTANCE.gestureEraserStart(stateCallback.getCurrentPage().getId(), String.valueOf(pid), x, y, eraserWidth, eraserHeight);
                }
            } catch (IllegalArgumentException e) {
                AppLogger.debugWithTag("RMGestureEraserState", "remote whiteboard eraser start error: " + e.getMessage());
            }
        }
    }

    @Override
    protected void eraseInterpolated(int pid, float x, float y) {
        super.eraseInterpolated(pid, x, y);
        // Kept for the end command that endErase2 sends later.
        this.pid = pid;
        this.x = x;
        this.y = y;

        if (!isRemoteEraser) {
            try {
                if (isMark) {
                    RemoteMarkSender.INSTANCE.gestureEraserProcessing(stateCallback.getCurrentPage().getId(), String.valueOf(pid), x, y);
                } else {
                    RemoteWhiteboardSender.INSTANCE.gestureEraserProcessing(stateCallback.getCurrentPage().getId(), String.valueOf(pid), x, y);
                }
            } catch (IllegalArgumentException e) {
                AppLogger.debugWithTag("RMGestureEraserState", "remote whiteboard eraser processing error: " + e.getMessage());
            }
        }
    }

    @Override
    public void endErase2() {
        super.endErase2();

        // Nothing is sent unless a local splitShapesByEraser has filled both pending lists since
        // the last successful send.
        if (pendingAdds == null || pendingRemoves == null) {
            return;
        }

        sendEraserEnd(pid, x, y);
    }

    private void sendEraserEnd(int pid, float x, float y) {
        if (isRemoteEraser) {
            return;
        }

        ArrayList<String> delShapeIds = new ArrayList<>();

        if (pendingRemoves != null) {
            for (AbstractShape shape : pendingRemoves) {
                // Shapes without an id are left out of the deleted ids, because the receiving
                // handleEraserEnd finds shapes only by id. The added shapes are passed on as they
                // are.
                if (TextUtils.isEmpty(shape.getId())){
                    AppLogger.debugWithTag("RMGestureEraserState", "a shape hasn't id in eraser : " + shape);
                    continue;
                }
                delShapeIds.add(shape.getId());
            }
        }
        try {
            if (isMark) {
                RemoteMarkSender.INSTANCE.gestureEraserEnd(stateCallback.getCurrentPage().getId(), String.valueOf(pid), x, y, pendingAdds, delShapeIds);
            } else {
                RemoteWhiteboardSender.INSTANCE.gestureEraserEnd(stateCallback.getCurrentPage().getId(), String.valueOf(pid), x, y, pendingAdds, delShapeIds);
            }
            // The pending lists are cleared only after a send succeeds; after a failed send they
            // stay set until the next split replaces them.
            pendingRemoves = null;
            pendingAdds = null;
        } catch (IllegalArgumentException e) {
            AppLogger.debugWithTag("RMGestureEraserState", "remote whiteboard eraser end error: " + e.getMessage());
        }
    }

    @Override
    protected Map<String, ArrayList<AbstractShape>> splitShapesByEraser() {
        Map<String, ArrayList<AbstractShape>> diffMap;
        // In remote mode the base split is skipped. Copies of the received lists are returned
        // under the same "add" and "remove" keys that are read from the base map below.
        if (isRemoteEraser) {
            diffMap = new HashMap<String, ArrayList<AbstractShape>>();
            diffMap.put("add", new ArrayList<>(addList));
            diffMap.put("remove", new ArrayList<>(removeList));
        } else {
            diffMap = super.splitShapesByEraser();
            // The local results are kept for sendEraserEnd.
            pendingRemoves = diffMap.get("remove");
            pendingAdds = diffMap.get("add");
        }
        return diffMap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A local touch ends remote mode before the base handles the event. This clears the
        // received diff and restores the default eraser size.
        if (isRemoteEraser) {
            resetEraserState();
        }

        return super.onTouchEvent(ev);
    }

    private void resetEraserState() {
        isRemoteEraser = false;
        removeList.clear();
        addList.clear();
        // The default eraser is 32 by 48 in the protocol's standard coordinates, converted to this
        // screen.
        setEraserSize(ScreenMetrics.fromStandardX(32.0f), ScreenMetrics.fromStandardY(48.0f));
    }

    /**
     * The handle methods synchronize on this state, so network start, processing and end calls do
     * not interleave with one another. Start sets remote mode, finishes any transform in progress,
     * applies the sender's eraser size, cancels the base's pending work and begins erasing at the
     * first point with pointer id 1.
     */
    public synchronized void handleEraserStart(@NonNull WBGestureEraserStartCmd cmd) {
        if (cmd.getPointsCount() > 0) {
            isRemoteEraser = true;
            stateCallback.finishTransform();
            WBPoint wbPoint = cmd.getPoints(0);
            setEraserSize(
                    ScreenMetrics.fromStandardX(cmd.getSize().getWidth()),
                    ScreenMetrics.fromStandardY(cmd.getSize().getHeight())
            );
            super.cancelPendingWork();
            super.beginErase2(1, ScreenMetrics.fromStandardX(wbPoint.getX()), ScreenMetrics.fromStandardY(wbPoint.getY()));
        } else {
            AppLogger.errorWithTag("RMGestureEraserState", "cannot found any points in touchDownManual.");
        }
    }

    public synchronized void handleEraserProcessing(@NonNull WBGestureEraserProcessingCmd cmd) {
        if (cmd.getPointsCount() > 0) {
            isRemoteEraser = true;
            // Only the first point of each processing command is used.
            WBPoint wbPoint = cmd.getPoints(0);
            super.eraseInterpolated(1, ScreenMetrics.fromStandardX(wbPoint.getX()), ScreenMetrics.fromStandardY(wbPoint.getY()));
        } else {
            AppLogger.errorWithTag("RMGestureEraserState", "cannot found any points in touchMoveManual.");
        }
    }

    public synchronized void handleEraserEnd(@NonNull WBGestureEraserEndCmd cmd) {
        if (cmd.getPointsCount() > 0) {
            isRemoteEraser = true;
            // Both lists are rebuilt from this command only.
            removeList.clear();
            addList.clear();

            for (String shapeId : cmd.getDelShapeIdsList()) {
                AppLogger.verbose("del shape id:" + shapeId);
                SlidePage slidePage = stateCallback.getCurrentPage();
                // Each id is matched against the current page's shapes, first match only; ids not
                // found on the page are skipped.
                for (AbstractShape shape : slidePage ) {
                    if (shapeId.equals(shape.getId())) {
                        removeList.add(shape);
                        break;
                    }
                }
            }

            for (WBShapeInfo shapeInfo : cmd.getAddShapesList()) {
                // Only Path shapes are rebuilt, as PencilInk; shapes of any other type in the
                // command are ignored.
                if (shapeInfo.getType() == WBShapeType.Path) {
                    WBShapePath shapePath = shapeInfo.getPath();
                    PencilInk shape = new PencilInk(Color.parseColor(shapePath.getColor()), ScreenMetrics.fromDpSize(shapePath.getPenSize()));
                    shape.setId(shapeInfo.getShapeId());
                    AppLogger.verbose("add shape id:" + shapeInfo.getShapeId());
                    for (int j = 0; j < shapePath.getPointsCount(); j++) {
                        WBPoint point = shapePath.getPoints(j);
                        // Point 0 starts the stroke, the last point ends it, and the points
                        // between continue it. For example, 4 points give start, continue,
                        // continue, end, while a path with a single point is only started.
                        if (j == 0) {
                            shape.startStroke(ScreenMetrics.fromStandardX(point.getX()), ScreenMetrics.fromStandardY(point.getY()), point.getPressure());
                        } else if (j == shapePath.getPointsCount() - 1) {
                            shape.endStroke(ScreenMetrics.fromStandardX(point.getX()), ScreenMetrics.fromStandardY(point.getY()), point.getPressure());
                        } else {
                            shape.continueStroke(ScreenMetrics.fromStandardX(point.getX()), ScreenMetrics.fromStandardY(point.getY()), point.getPressure());
                        }
                    }
                    addList.add(shape);
                }
            }
            AppLogger.logWithTag("RMGestureEraserState", "receiver remove del shape size = " + removeList.size() + " add shape size = " + addList.size());
        } else {
            AppLogger.errorWithTag("RMGestureEraserState", "cannot found any points in touchUpManual.");
        }

        // These are called on super, so no end command is sent back. In remote mode isRemoteEraser
        // is still true here, so any splitShapesByEraser call they make returns the received diff.
        super.endErase2();
        super.scheduleDelayedEnd();

        // Afterwards the erase region is cleared and both remote mode and the lists are reset.
        clearEraseRegion();
        isRemoteEraser = false;
        addList.clear();
        removeList.clear();
    }

    /**
     * Tells callers whether remote commands are currently driving the eraser.
     */
    public boolean isRemoteActive() {
        return isRemoteEraser;
    }
}
