/*
 * Keeps lasso selection and selection transforms in step between this device and a remote peer.
 * Local lasso start, move and end go out as select messages; drags and multi-finger resizes go out
 * as transform start, processing and end messages. Both go through RemoteMarkSender or
 * RemoteWhiteboardSender, chosen by isMark. Remote select commands are replayed as synthetic
 * MotionEvents through the superclass steps. Remote transform commands set the selection, switch
 * to moving or resizing, and feed their matrices to the transformer or imageEditor. The
 * transforming flag is raised for the whole remote transform and stops the shared
 * TransformListener from sending the replay back.
 */
package com.synevel.remoteboard.note.remote.state;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.evrebex.synevel.whiteboard.protocol.WhiteboardSDK;
import com.syviza.libeasinote.application.ToggleSingleton;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.gesture.TransformListener;
import com.syviza.libeasinote.whiteboard.states.SelectState;
import com.syviza.libeasinote.whiteboard.states.StateCallback;
import com.synevel.logger.AppLogger;
import com.synevel.remoteboard.editor.state.SelectorState;
import com.synevel.remoteboard.screen.ScreenMetrics;
import com.synevel.remoteboard.note.accelerate.WriteAccelerator;
import com.synevel.remoteboard.note.remote.sdk.RemoteMarkSender;
import com.synevel.remoteboard.note.remote.sdk.RemoteWhiteboardSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程选择与变换：本地选择、变换同步到远端，并执行远端下发的选择、变换指令
 */
public class RemoteSelectTransformState extends SelectorState {
    private static final String logTag = RemoteSelectTransformState.class.getSimpleName();
    /**
     * 正在执行远端下发的变换时为 true，此时不向远端回传变换
     */
    private boolean transforming = false;
    /**
     * Picks RemoteMarkSender when true and RemoteWhiteboardSender when false, for every outgoing
     * message.
     */
    private boolean isMark = false;
    /**
     * 远端变换开始后，首次可用表面绘制时需要开启重绘
     */
    private boolean surfaceDrawPending = false;
    /**
     * 由远端选择指令生成的触摸事件
     */
    private MotionEvent lastEvent;
    /**
     * Counts prepareTransform calls made by onRemoteTransformProcessing during one remote
     * transform; reset to 0 at its start and capped at 3.
     */
    private int surfaceDrawCount = 0;
    /**
     * True when the next POINTER_DOWN during a resize may send a transform start. It is cleared
     * when that start is sent and set again when the resize's transform end is sent, so one start
     * goes out per resize.
     */
    private boolean transformEndPending = true;

    public RemoteSelectTransformState(StateCallback stateCallback, boolean isMark) {
        super(stateCallback);
        this.isMark = isMark;
        // One listener serves both the transformer and imageEditor. The message it sends depends
        // on resizingSelection and movingSelection, not on which component called it.
        TransformListener transformListener = new TransformListener() {
            @Override
            public boolean onTransform(Matrix matrix) {
                // While a remote transform is replayed, callbacks are consumed without sending, so
                // the peer does not get its own transform back.
                if (transforming) {
                    return true;
                }
                try {
                    // Resizing is checked first and sends a null id list; a move is sent only when
                    // shapes are selected and carries their ids.
                    if (resizingSelection) {
                        if (isMark) {
                            RemoteMarkSender.INSTANCE.transformProcessing(callback.getCurrentPage().getId(), null, matrix);
                        } else {
                            RemoteWhiteboardSender.INSTANCE.transformProcessing(callback.getCurrentPage().getId(), null, matrix);
                        }


                    } else if (movingSelection && !selectedShapes.isEmpty()) {
                        if (isMark) {
                            RemoteMarkSender.INSTANCE.transformProcessing(callback.getCurrentPage().getId(), getSelectedShapeIds(), matrix);
                        } else {
                            RemoteWhiteboardSender.INSTANCE.transformProcessing(callback.getCurrentPage().getId(), getSelectedShapeIds(), matrix);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    AppLogger.error(logTag, "remote whiteboard transform processing error: " + e.getMessage());
                }
                return true;
            }

            @Override
            public void onTransformEnd(Matrix matrix) {
                if (transforming) {
                    return;
                }
                try {
                    if (resizingSelection) {
                        if (isMark) {
                            RemoteMarkSender.INSTANCE.transformEnd(callback.getCurrentPage().getId(), null, matrix);
                        } else {
                            RemoteWhiteboardSender.INSTANCE.transformEnd(callback.getCurrentPage().getId(), null, matrix);
                        }
                        // Re-arms the transform start for the next resize gesture; see
                        // onTouchEvent.
                        transformEndPending = true;
                    } else if (movingSelection && !selectedShapes.isEmpty()) {
                        if (isMark) {
                            RemoteMarkSender.INSTANCE.transformEnd(callback.getCurrentPage().getId(), getSelectedShapeIds(), matrix);
                        } else {
                            RemoteWhiteboardSender.INSTANCE.transformEnd(callback.getCurrentPage().getId(), getSelectedShapeIds(), matrix);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    AppLogger.error(logTag, "remote whiteboard transform end error: " + e.getMessage());
                }
            }
        };
        transformer.gestureListener = transformListener;
        imageEditor.gestureListener = transformListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // resizingSelection is read only after the superclass has handled this event.
        boolean ret = super.onTouchEvent(event);
        // 另一手指按下时，向远端发送全局变换开始
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        try {
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                if (resizingSelection) {
                    // Example: three fingers go down in turn during one resize. Only the first
                    // POINTER_DOWN sends transformStart with null ids and matrix; the later ones
                    // find transformEndPending false.
                    if (transformEndPending) {
                        if (isMark) {
                            RemoteMarkSender.INSTANCE.transformStart(callback.getCurrentPage().getId(), null, null);
                        } else {
                            RemoteWhiteboardSender.INSTANCE.transformStart(callback.getCurrentPage().getId(), null, null);
                        }
                        transformEndPending = false;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            AppLogger.error(logTag, "remote whiteboard global transform start error: " + e.getMessage());
        }
        return ret;
    }

    @Override
    protected void startSelect(MotionEvent event) {
        super.startSelect(event);
        try {
            // movingSelection, as left by super.startSelect, decides the message. A drag of the
            // selection sends a transform start with the selected ids and no matrix; a new lasso
            // sends a select start with the lasso ink id and the press point. A drag with nothing
            // selected sends nothing.
            if (movingSelection) {
                if (!selectedShapes.isEmpty()) {
                    if (isMark) {
                        RemoteMarkSender.INSTANCE.transformStart(callback.getCurrentPage().getId(), getSelectedShapeIds(), null);
                    } else {
                        RemoteWhiteboardSender.INSTANCE.transformStart(callback.getCurrentPage().getId(), getSelectedShapeIds(), null);
                    }
                }
            } else {
                if (isMark) {
                    RemoteMarkSender.INSTANCE.selectStart(callback.getCurrentPage().getId(), selectorInk.getId(), event.getX(), event.getY());
                } else {
                    RemoteWhiteboardSender.INSTANCE.selectStart(callback.getCurrentPage().getId(), selectorInk.getId(), event.getX(), event.getY());
                }
            }
        } catch (IllegalArgumentException e) {
            AppLogger.error(logTag, "remote whiteboard select or transform start error: " + e.getMessage());
        }
    }

    @Override
    protected void continueSelect(MotionEvent event) {
        // Every local lasso move is sent. Remote select commands cannot echo here because they
        // call super.continueSelect directly.
        super.continueSelect(event);
        try {
            if (isMark) {
                RemoteMarkSender.INSTANCE.selectProcessing(callback.getCurrentPage().getId(), selectorInk.getId(), event.getX(), event.getY());
            } else {
                RemoteWhiteboardSender.INSTANCE.selectProcessing(callback.getCurrentPage().getId(), selectorInk.getId(), event.getX(), event.getY());
            }
        } catch (IllegalArgumentException e) {
            AppLogger.error(logTag, "remote whiteboard select processing error: " + e.getMessage());
        }
    }

    @Override
    protected void finishSelect(MotionEvent event) {
        // 存储正在经过变换
        boolean isTransforming = resizingSelection || movingSelection;
        super.finishSelect(event);
        // 如果未经历变换阶段，向远端发送选择结束
        if (!isTransforming) {
            try {
                if (isMark) {
                    // The end message carries the selected ids as left by super.finishSelect.
                    RemoteMarkSender.INSTANCE.selectEnd(callback.getCurrentPage().getId(), selectorInk.getId(), event.getX(), event.getY(), getSelectedShapeIds());
                } else {
                    RemoteWhiteboardSender.INSTANCE.selectEnd(callback.getCurrentPage().getId(), selectorInk.getId(), event.getX(), event.getY(), getSelectedShapeIds());
                }
            } catch (IllegalArgumentException e) {
                AppLogger.error(logTag, "remote whiteboard select end error: " + e.getMessage());
            }
        }
    }

    /**
     * 获取当前选中图形的 id 列表
     */
    private List<String> getSelectedShapeIds() {
        // Returns a new list in selection order. Shapes with a null or empty id are logged and
        // left out, so the list can be shorter than selectedShapes, or empty.
        ArrayList<String> selectedShapeIds = new ArrayList<>();
        for (AbstractShape shape : selectedShapes) {
            String shapeId = shape.getId();
            if (TextUtils.isEmpty(shapeId)) {
                AppLogger.errorWithTag(logTag, "there is a shape hasn't id");
                continue;
            }
            selectedShapeIds.add(shapeId);
        }
        return selectedShapeIds;
    }

    public void onRemoteSelectStart(@NonNull WhiteboardSDK.WBSelectStartCmd cmd) {
        if (cmd.getPointsCount() > 0) {
            WhiteboardSDK.WBPoint point = cmd.getPoints(0);
            // The previous synthetic event is recycled before it is replaced. The new one starts
            // at the command's first point in screen coordinates and goes straight to
            // super.startSelect, so it is not echoed.
            if (lastEvent != null) {
                lastEvent.recycle();
            }
            lastEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN,
                    ScreenMetrics.fromStandardX(point.getX()),
                    ScreenMetrics.fromStandardY(point.getY()),
                    0);
            super.startSelect(lastEvent);
        } else {
            AppLogger.errorWithTag(logTag, "cannot found any points in touchDownManual.");
        }
    }

    public void onRemoteSelectProcessing(@NonNull WhiteboardSDK.WBSelectProcessingCmd cmd) {
        int pointCount = cmd.getPointsCount();
        // Same as the start handler, but ACTION_MOVE is passed to super.continueSelect; a command
        // with no points is logged and ignored.
        if (pointCount > 0) {
            WhiteboardSDK.WBPoint point = cmd.getPoints(0);
            if (lastEvent != null) {
                lastEvent.recycle();
            }
            lastEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE,
                    ScreenMetrics.fromStandardX(point.getX()),
                    ScreenMetrics.fromStandardY(point.getY()),
                    0);
            super.continueSelect(lastEvent);
        } else {
            AppLogger.errorWithTag(logTag, "cannot found any points in touchMoveManual.");
        }
    }

    public void onRemoteSelectEnd(@NonNull WhiteboardSDK.WBSelectEndCmd cmd) {
        // The synthetic event is released even when the command has no points.
        if (lastEvent != null) {
            lastEvent.recycle();
            lastEvent = null;
        }
        int pointCount = cmd.getPointsCount();
        if (pointCount > 0) {
            WhiteboardSDK.WBPoint point = cmd.getPoints(0);
            // The lasso is closed with the command's point only while lasso ink exists. The ink is
            // then dropped and the selection rectangle emptied, to be rebuilt from the chosen
            // shapes.
            if (selectorInk != null) {
                lasso.addPoint(ScreenMetrics.fromStandardX(point.getX()), ScreenMetrics.fromStandardY(point.getY()));
                lasso.closePath();
            }
            selectionRect.setEmpty();
            selectorInk = null;

            ArrayList<AbstractShape> newShapes = new ArrayList<>();
            // Each id takes the first matching shape on the current page, and unknown ids are
            // skipped. Example: ids a and x with only a on the page select just a, and
            // selectionRect ends as a's bounds.
            List<String> selectShapeIds = cmd.getSelectShapeIdsList();
            SlidePage currentPage = callback.getCurrentPage();
            for (String id : selectShapeIds) {
                for (AbstractShape shape : currentPage) {
                    if (id.equals(shape.getId())) {
                        newShapes.add(shape);
                        break;
                    }
                }
            }

            // Old shapes are unmarked before the list is replaced, so no shape stays flagged after
            // it leaves the selection.
            for (AbstractShape shape : selectedShapes) {
                shape.setSelected(false);
            }

            // The list is replaced under SelectState.lock so other users of that lock never see
            // it half-filled.
            synchronized (SelectState.lock) {
                selectedShapes.clear();
                selectedShapes.addAll(newShapes);
            }

            for (AbstractShape shape : selectedShapes) {
                shape.setSelected(true);
                shape.drawShape(callback.getDrawingCanvas());
                selectionRect.union(shape.getBounds());
            }

            // Shows the box around the union of the new shapes and refreshes and invalidates the
            // view. It then turns redraw off and enables frame-buffer posting through
            // WriteAccelerator.
            selectionBox.setRect(new RectF(selectionRect));
            selectionBox.setEnabled(true);
            callback.refreshRegion(null, false);
            selectionBox.draw(callback.getDrawingCanvas());
            callback.invalidateRect(null);
            callback.setRedrawEnabled(false);
            WriteAccelerator.INSTANCE.enableFrameBufferPost();
        } else {
            AppLogger.errorWithTag(logTag, "cannot found any points in touchUpManual.");
        }
        // drawing is cleared whether or not the command had points.
        drawing = false;
    }

    private void applyRemoteTransform(@NonNull Matrix targetMatrix, @NonNull WhiteboardSDK.WBTransform remoteTransform) {
        // Builds the matrix by post-concatenation: scale by a and d, then skew with c as the x
        // factor and b as the y factor, then translate by tx and ty converted to screen
        // coordinates. Example: a = d = 2 with b = c = 0 doubles the size, then shifts. Callers
        // pass a fresh identity Matrix.
        targetMatrix.postScale(remoteTransform.getA(), remoteTransform.getD());
        targetMatrix.postSkew(remoteTransform.getC(), remoteTransform.getB());
        targetMatrix.postTranslate(ScreenMetrics.fromStandardX(remoteTransform.getTx()), ScreenMetrics.fromStandardY(remoteTransform.getTy()));
    }

    public void onRemoteTransformStart(@NonNull WhiteboardSDK.WBTransformStartCmd cmd) {
        // transforming is raised first, so listener callbacks fired during the replay are not sent
        // back. abortState then drops any local gesture in progress.
        transforming = true;
        surfaceDrawPending = true;
        surfaceDrawCount = 0;
        abortState();
        // With shape ids, each matching page shape is flagged, drawn and added to selectedShapes,
        // and selectionRect becomes the union of their bounds before the commit. Without ids the
        // selection is left as it is.
        if (cmd.getShapeIdsCount() > 0) {
            selectionRect.setEmpty();
            ArrayList<AbstractShape> newShapes = new ArrayList<>();
            List<String> ids = cmd.getShapeIdsList();
            for (String id : ids) {
                SlidePage currentPage = callback.getCurrentPage();
                for (AbstractShape shape : currentPage) {
                    if (id.equals(shape.getId())) {
                        shape.setSelected(true);
                        newShapes.add(shape);
                        shape.drawShape(callback.getDrawingCanvas());
                        selectionRect.union(shape.getBounds());
                        break;
                    }
                }
            }

            if (newShapes.size() > 0) {
                selectedShapes.addAll(newShapes);
            }
            callback.updateRegion(selectionRect);
            selectionBox.setRect(new RectF(selectionRect));
            commitSelection();
        }
        // If surface drawing is already enabled, the pending setup runs now, and redraw and
        // prepareTransform happen only when the ToggleSingleton flag is set. Otherwise
        // surfaceDrawPending stays true for the processing handler.
        if (surfaceDrawPending && callback.getSurfaceDrawEnabled()) {
            surfaceDrawPending = false;
            if (ToggleSingleton.getInstance().isFlag()) {
                callback.setRedrawEnabled(true);
                callback.prepareTransform();
            }
        }
        // Ids mean a move on the transformer, and no ids mean a resize on imageEditor. The chosen
        // component gets the pointer count shown and an identity matrix to accumulate into.
        if (cmd.getShapeIdsCount() > 0) {
            setMovingSelection(true);
            transformer.setPointerCount(14);
            transformer.matrixHandler.setMatrix(new Matrix());
        } else {
            setResizingSelection(true);
            imageEditor.setPointerCount(14);
            imageEditor.zoomHandler.setMatrix(new Matrix());
        }
    }

    public void onRemoteTransformProcessing(@NonNull WhiteboardSDK.WBTransformProcessingCmd cmd) {
        // Finishes a surface setup deferred by the start handler, on the first command that finds
        // surface drawing enabled; here the flag enables redraw only.
        if (surfaceDrawPending && callback.getSurfaceDrawEnabled()) {
            surfaceDrawPending = false;
            if (ToggleSingleton.getInstance().isFlag()) {
                callback.setRedrawEnabled(true);
            }
        }
        // Example: five processing commands with surface drawing enabled call prepareTransform on
        // the first three only; the next remote start resets surfaceDrawCount.
        if (callback.getSurfaceDrawEnabled() && surfaceDrawCount < 3) {
            callback.prepareTransform();
            surfaceDrawCount++;
        }
        Matrix remoteTransform = new Matrix();
        applyRemoteTransform(remoteTransform, cmd.getTransform());
        // The matrix goes to the component's matrixListener and is then post-concatenated onto the
        // handler matrix, which holds the product of every command since the start, in arrival
        // order. This command's id count picks the component.
        if (cmd.getShapeIdsCount() > 0) {
            transformer.matrixListener.onTransform(remoteTransform);
            transformer.matrixHandler.getMatrix().postConcat(remoteTransform);
        } else {
            imageEditor.matrixListener.onTransform(remoteTransform);
            imageEditor.zoomHandler.getMatrix().postConcat(remoteTransform);
        }
    }

    public void onRemoteTransformEnd(@NonNull WhiteboardSDK.WBTransformEndCmd cmd) {
        Matrix remoteTransform = new Matrix();
        applyRemoteTransform(remoteTransform, cmd.getTransform());
        // The end matrix goes to the listener and the moving or resizing mode is cleared.
        // transforming is lowered only after that, so callbacks from these end steps still find it
        // raised.
        if (cmd.getShapeIdsCount() > 0) {
            transformer.matrixListener.onTransformEnd(remoteTransform);
            setMovingSelection(false);
        } else {
            imageEditor.matrixListener.onTransformEnd(remoteTransform);
            setResizingSelection(false);
        }
        transforming = false;
    }

    @Override
    public void updateSelection() {
        // After the superclass update, any lasso ink still in progress is redrawn on the drawing
        // canvas; RemoteBoardStateHolder.onActivate calls this.
        super.updateSelection();
        if (selectorInk != null) {
            selectorInk.drawShapeInScreen(callback.getDrawingCanvas());
        }
    }
}
