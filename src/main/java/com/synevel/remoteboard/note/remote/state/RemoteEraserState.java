/*
 * Mirrors object erasing between this device and a remote peer. Each local erase phase runs the
 * superclass step and then sends the same phase to RemoteMarkSender or RemoteWhiteboardSender,
 * picked by isMark, with the page id, the eraser ink id and the event coordinates. Remote start,
 * processing and end commands become synthetic MotionEvents at their first point, converted from
 * standard coordinates by ScreenMetrics. These events go straight to the superclass steps, so a
 * remote stroke is not sent back. The end command also names the shapes the remote side deleted.
 */
package com.synevel.remoteboard.note.remote.state;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.whiteboard.states.EraseSelectState;
import com.syviza.libeasinote.whiteboard.states.StateCallback;
import com.synevel.logger.AppLogger;
import com.synevel.remoteboard.screen.ScreenMetrics;
import com.synevel.remoteboard.note.remote.sdk.RemoteMarkSender;
import com.synevel.remoteboard.note.remote.sdk.RemoteWhiteboardSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程对象橡皮：本地擦除同步到远端（白板或标注），并执行远端下发的擦除指令
 */
public class RemoteEraserState extends EraseSelectState {
    private final static String logTag = RemoteEraserState.class.getSimpleName();
    /**
     * 远程操作擦除时，是白板还是标注
     */
    private boolean isMark = false;
    private MotionEvent lastEvent;
    /**
     * Non-null only inside onRemotePointEraserEnd, from just before its super.finishErase call
     * until just after it; holds the page shapes named in the command's deletion list.
     */
    private ArrayList<AbstractShape> removedShapes;

    public RemoteEraserState(StateCallback stateCallback, boolean isMark) {
        super(stateCallback);
        this.isMark = isMark;
    }

    @Override
    protected void startErase(MotionEvent event) {
        // Sends after the superclass step and reads eraserInk as that step leaves it. A sender
        // failure raised as IllegalArgumentException is only logged, and the local erase stands.
        super.startErase(event);
        try {
            if (isMark) {
                RemoteMarkSender.INSTANCE.pointEraserStart(String.valueOf(callback.getCurrentPage().getId()), eraserInk.getId(), event.getX(), event.getY());
            } else {
                RemoteWhiteboardSender.INSTANCE.pointEraserStart(String.valueOf(callback.getCurrentPage().getId()), eraserInk.getId(), event.getX(), event.getY());
            }
        } catch (IllegalArgumentException e) {
            AppLogger.error(logTag, "remote object eraser event start error " + e.getMessage());
        }
    }

    @Override
    protected void continueErase(MotionEvent event) {
        super.continueErase(event);
        try {
            if (isMark) {
                RemoteMarkSender.INSTANCE.pointEraserProcessing(String.valueOf(callback.getCurrentPage().getId()), eraserInk.getId(), event.getX(), event.getY());
            } else {
                RemoteWhiteboardSender.INSTANCE.pointEraserProcessing(String.valueOf(callback.getCurrentPage().getId()), eraserInk.getId(), event.getX(), event.getY());
            }
        } catch (IllegalArgumentException e) {
            AppLogger.error(logTag, "remote object eraser event start error " + e.getMessage());
        }
    }

    @Override
    protected void finishErase(MotionEvent event) {
        super.finishErase(event);
        try {
            if (isMark) {
                // The end message also carries selectedIds as left by super.finishErase.
                RemoteMarkSender.INSTANCE.pointEraserEnd(String.valueOf(callback.getCurrentPage().getId()), eraserInk.getId(), event.getX(), event.getY(), selectedIds);
            } else {
                RemoteWhiteboardSender.INSTANCE.pointEraserEnd(String.valueOf(callback.getCurrentPage().getId()), eraserInk.getId(), event.getX(), event.getY(), selectedIds);
            }
        } catch (IllegalArgumentException e) {
            AppLogger.error(logTag, "remote object eraser event start error " + e.getMessage());
        }
    }

    @Override
    protected void onEraseEnd() {
        super.onEraseEnd();
        // An onEraseEnd that runs during a remote end replaces selectedShapes with the shapes the
        // remote side deleted. In a local erase removedShapes is null, so the superclass selection
        // is kept.
        if (removedShapes != null) {
            selectedShapes.clear();
            selectedShapes.addAll(removedShapes);
        }
    }

    public void onRemotePointEraserStart(WhiteboardSDK.WBPointEraserStartCmd cmd) {
        // A command with no points is logged and changes nothing; with several points, only index
        // 0 is used.
        if (cmd.getPointsCount() > 0) {
            WhiteboardSDK.WBPoint point = cmd.getPoints(0);
            lastEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN,
                    ScreenMetrics.fromStandardX(point.getX()),
                    ScreenMetrics.fromStandardY(point.getY()),
                    0);
            // Calls super directly, bypassing this class's startErase override, so the remote
            // start is not echoed to the senders.
            super.startErase(lastEvent);
        } else {
            AppLogger.errorWithTag(logTag, "cannot found any points in touchDownManual.");
        }
    }

    public void onRemotePointEraserProcessing(WhiteboardSDK.WBPointEraserProcessingCmd cmd) {
        int pointCount = cmd.getPointsCount();
        if (pointCount > 0) {
            WhiteboardSDK.WBPoint point = cmd.getPoints(0);
            lastEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE,
                    ScreenMetrics.fromStandardX(point.getX()),
                    ScreenMetrics.fromStandardY(point.getY()),
                    0);
            super.continueErase(lastEvent);
        } else {
            AppLogger.errorWithTag(logTag, "cannot found any points in touchMoveManual.");
        }
    }

    public void onRemotePointEraserEnd(WhiteboardSDK.WBPointEraserEndCmd cmd) {
        int pointCount = cmd.getPointsCount();
        if (pointCount > 0) {
            // Each deleted id is matched to the first shape on the current page with that id, and
            // unknown ids are skipped. Example: ids a and b with only a on the page give one
            // shape.
            removedShapes = new ArrayList<>();
            List<String> shapeIds = cmd.getDelShapeIdsList();
            for (String id : shapeIds) {
                for (AbstractShape shape : callback.getCurrentPage()) {
                    if (id.equals(shape.getId())) {
                        removedShapes.add(shape);
                        break;
                    }
                }
            }
            WhiteboardSDK.WBPoint point = cmd.getPoints(0);
            lastEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP,
                    ScreenMetrics.fromStandardX(point.getX()),
                    ScreenMetrics.fromStandardY(point.getY()),
                    0);
            // Runs while removedShapes is set so onEraseEnd can use it. Afterwards the event is
            // recycled and removedShapes and eraserInk are cleared for the next erase.
            super.finishErase(lastEvent);
            lastEvent.recycle();
            removedShapes.clear();
            removedShapes = null;
            eraserInk = null;
        } else {
            AppLogger.errorWithTag(logTag, "cannot found any points in touchUpManual.");
        }
    }


    /**
     * 按笔画ID在当前页查找图形并删除。
     *
     * @param removeShapeIds 去除的笔画id
     */
    public void removeShapesByIds(@NonNull List<String> removeShapeIds) {
        // An empty list does nothing. Each id takes the first match from a linear scan of the
        // current page, and unknown ids are skipped. An id given twice adds its shape twice.
        // removeShapes runs only if something matched.
        if (removeShapeIds.size() > 0) {
            ArrayList<AbstractShape> removeShapes = new ArrayList<>();
            for (String id : removeShapeIds) {
                SlidePage currentPage = callback.getCurrentPage();
                for (AbstractShape shape : currentPage) {
                    if (id.equals(shape.getId())) {
                        removeShapes.add(shape);
                        break;
                    }
                }
            }
            if (removeShapes.size() > 0) {
                callback.getCurrentPage().removeShapes(removeShapes);
            }
        }
    }

    /**
     * 重绘当前橡皮笔迹
     */
    @Override
    public void reset() {
        // Replaces the superclass reset with a redraw of the in-progress eraser ink on the drawing
        // canvas, and does nothing when there is no ink. RemoteBoardStateHolder.onActivate calls
        // it.
        if (eraserInk != null) {
            eraserInk.drawShapeInScreen(callback.getDrawingCanvas());
        }
    }

}
