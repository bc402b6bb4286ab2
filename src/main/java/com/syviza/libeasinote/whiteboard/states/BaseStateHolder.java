/*
 * Owns the three whiteboard tool states (pencil, object eraser and selector), forwards touch
 * events to the current one, and gives them all a single StateCallback. That callback passes their
 * requests on to the page provider, the drawing surface, the command listener and the activity
 * callback. switchTool maps a ToolType to a state and swaps states in a fixed order: the old state
 * is notified, then the new one, then the current state changes. Selection helpers and an
 * image-edit listener reach directly into selectorState to add, crop or delete image shapes and
 * record matching history actions.
 */
package com.syviza.libeasinote.whiteboard.states;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.syviza.libeasinote.gesture.PageRatioListener;
import com.syviza.libeasinote.history.AddShapeAction;
import com.syviza.libeasinote.history.DeleteShapeAction;
import com.syviza.libeasinote.history.HistoryAction;
import com.syviza.libeasinote.history.ReplaceImageAction;
import com.syviza.libeasinote.page.NoteEventListener;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.shape.ImageShape;
import com.syviza.libeasinote.shape.SelectionFrame;
import com.syviza.libeasinote.whiteboard.imgedit.ImageEditListener;
import com.syviza.libeasinote.whiteboard.imgedit.ImageEditView;
import com.syviza.libeasinote.whiteboard.imgedit.ImageTransformListener;
import com.syviza.libeasinote.whiteboard.views.CurrentPageProvider;
import com.syviza.libeasinote.whiteboard.views.DrawingSurface;
import com.syviza.libeasinote.whiteboard.views.PointerView;
import com.syviza.libeasinote.whiteboard.views.WhiteboardCallback;

public class BaseStateHolder {
    protected CurrentPageProvider contentView;
    protected DrawingSurface renderer;
    //tools
    protected ToolType toolType;
    protected PointerView pointerView;

    /**
     * Receives every touch event; it starts as pencilState and changes only through switchState.
     */
    protected WhiteboardState currentState;
    protected BaseBrushState pencilState;
    protected EraseSelectState eraserState;
    protected SelectState selectorState;
    protected NoteEventListener commandCallback;

    protected WhiteboardCallback activityCallback;

    public void setPointerView(PointerView pointerView) {
        this.pointerView = pointerView;
    }


    /**
     * The stateCallback field initializer runs before this body, so the states built in initStates
     * already receive a non-null callback. That callback reads contentView and renderer only when
     * its methods run.
     */
    public BaseStateHolder(CurrentPageProvider content,
                           DrawingSurface renderer) {
        initStates();
        contentView = content;
        this.renderer = renderer;
    }

    protected void onReset() {
    }

    /**
     * Shared by all three states, so every repaint or history request from any tool goes through
     * these methods.
     */
    protected StateCallback stateCallback = new StateCallback() {

        @Override
        public void removeShape(AbstractShape shape) {
            contentView.getCurrentPage().addShape(shape);
        }

        @Override
        public void executeCommand(HistoryAction command) {
            // Commands are dropped silently until setCommandCallback has been called.
            if (commandCallback != null) {
                commandCallback.executeCommand(command);
            }
        }

        @Override
        public Canvas getDrawingCanvas() {
            return renderer.getDrawingCanvas();
        }

        @Override
        public Bitmap getDrawingBitmap() {
            return renderer.getDrawingBitmap();
        }

        @Override
        public SlidePage getCurrentPage() {
            return contentView.getCurrentPage();
        }

        @Override
        public void refreshRegion(Rect rect, boolean toSurface) {
            renderer.invalidateArea(rect, toSurface);
        }

        @Override
        public void updateRegion(Rect rect) {
            // A null region makes the renderer undo the in-progress drawing; a non-null one
            // invalidates just that rect.
            if (rect == null) {
                renderer.undoDrawing();
            } else {
                renderer.invalidateRect(rect);
            }
        }

        @Override
        public void invalidateRect(Rect rect) {
            // Null commits the pending drawing, while a real rect erases that area.
            if (rect == null) {
                renderer.commitDrawing();
            } else {
                renderer.eraseArea(rect);
            }
        }

        @Override
        public void setRedrawEnabled(boolean isDrawShape) {
            // Maps onto renderer.setLocked with the same flag value.
            renderer.setLocked(isDrawShape);
        }

        @Override
        public void prepareTransform() {
            renderer.releaseCanvas();
        }

        @Override
        public void addImageShape(ImageShape shape) {
            renderer.drawImageShape(shape);
        }

        @Override
        public void resetSelection() {
            onReset();
            renderer.setRedrawErasedArea(null);
        }

        @Override
        public void setEditMode(ImageEditView.Mode mode) {
            contentView.setEditMode(mode);
        }

        @Override
        public void refreshCanvas() {
            renderer.flushDrawing();
        }

        @Override
        public void enableEraserView(int width, int height) {
            // The activity callback is optional, so the eraser overlay calls are skipped when none
            // is set.
            if (activityCallback != null) {
                activityCallback.enableEraserView(width, height);
            }
        }

        @Override
        public void updatePosition(float x, float y) {
            if (activityCallback != null) {
                activityCallback.updatePosition(x, y);
            }
        }

        @Override
        public void disableEraserView() {
            if (activityCallback != null) {
                activityCallback.disableEraserView();
            }
        }

        @Override
        public void setRepaintCallback(RepaintCallback callback) {
            renderer.setRepaintCallback(callback);
        }

        @Override
        public void finishTransform() {
            if (activityCallback != null) {
                activityCallback.hidePopWindows();
            }
        }

        @Override
        public void setDrawingEnabled(boolean enabled) {
            renderer.setDrawingEnabled(enabled);
        }

        @Override
        public boolean getSurfaceDrawEnabled() {
            return renderer.getSurfaceDrawEnabled();
        }

        @Override
        public void setTransforming(boolean transforming) {
            renderer.setTransforming(transforming);
        }

        @Override
        public void setEraserEnabled(boolean draw) {
            renderer.setSurfacePaused(draw);
        }
    };

    /**
     * Each state is created once and kept for the holder's life, so a tool's settings, such as the
     * pen color, survive tool switches.
     */
    protected void initStates() {
        pencilState = new BaseBrushState(stateCallback);
        eraserState = new EraseSelectState(stateCallback);
        selectorState = new SelectState(stateCallback);
        currentState = pencilState;
        toolType = ToolType.PENCIL;

    }

    public void onSizeChanged(int width, int height) {

    }

    public void onDetach() {

    }

    /**
     * @see android.view.View#onTouchEvent(MotionEvent)
     */
    public boolean onTouchEvent(MotionEvent event) {
        // currentState is never null after construction, so this needs no guard.
        return currentState.onTouchEvent(event);
    }

    public void onActivate() {

    }

    public void setToolType(ToolType toolType) {
        switchTool(toolType, true);
    }

    public void setCommandCallback(NoteEventListener pCommandCallback) {
        commandCallback = pCommandCallback;
    }

    public void setActivityCallback(WhiteboardCallback pActivityCallback) {
        activityCallback = pActivityCallback;
    }

    public void switchTool(ToolType toolType, boolean needRefresh) {
        // Choosing the tool already in use does nothing, including skipping the refresh.
        if (!this.toolType.equals(toolType)) {
            this.toolType = toolType;
            switch (toolType) {
                // NONE records the tool type but keeps the previous state, so touches still reach
                // it.
                case NONE:
                    break;
                case PENCIL:
                    switchState(pencilState, needRefresh);
                    break;
                case OBJECT_ERASER:
                    switchState(eraserState, needRefresh);
                    break;
                case SELECTOR:
                    switchState(selectorState, needRefresh);
                    // SELECTOR and GLOBAL_ROAM_RESIZER share selectorState and differ only in
                    // these flags; switching between them still notifies selectorState that it
                    // left and re-entered itself.
                    selectorState.setResizingSelection(false);
                    selectorState.setMovingSelection(false);
                    break;
                case GLOBAL_ROAM_RESIZER:
                    switchState(selectorState, needRefresh);
                    selectorState.setResizingSelection(true);
                    break;
                case GESTURE_ERASER:
                    // onGestureEraser is empty here, so without a subclass override the current
                    // state does not change.
                    onGestureEraser();
                    break;
            }
        }
    }

    /**
     * The old state is told first and sees the new one, then the new state sees the old one, and
     * only then does routing change.
     */
    private void switchState(WhiteboardState state, boolean needRefresh) {
        currentState.onStateChanged(state, needRefresh);
        state.onStateEntered(currentState);
        currentState = state;
    }

    public ToolType getToolType() {
        return toolType;
    }

    protected void onGestureEraser() {

    }

    protected void changeState(WhiteboardState state) {
        switchState(state, true);
    }

    public void clearSelection() {
        // With nothing selected, no refresh is issued.
        if (!selectorState.hasSelectedShape()) {
            return;
        }
        selectorState.selectionBox.setEnabled(false);
        selectorState.selectionBox.setRect(new RectF());
        selectorState.deselectAll();
        selectorState.selectedShapes.clear();
        selectorState.selectionRect.setEmpty();
        stateCallback.refreshRegion(null, false);
        // A null region makes updateRegion undo the renderer's in-progress drawing.
        stateCallback.updateRegion(null);
    }

    /**
     * selectionRect grows by union: (0,0,10,10) plus bounds (5,5,20,30) gives (0,0,20,30), and an
     * empty rect simply takes the shape's bounds. The box gets a copy. Nothing is redrawn until
     * updateSelection is called.
     */
    public void addToSelection(AbstractShape pShape) {
        pShape.setSelected(true);
        selectorState.selectedShapes.add(pShape);
        selectorState.selectionRect.union(pShape.getBounds());
        selectorState.selectionBox.setRect(new RectF(selectorState.selectionRect));
    }

    public void updateSelection() {
        selectorState.commitSelection();
    }

    public SelectionFrame getSelectionBox() {
        return selectorState.selectionBox;
    }

    public boolean isSelectionEmpty() {
        return selectorState.selectedShapes.isEmpty();
    }

    public ImageTransformListener getImageEditor() {
        return selectorState.transformer.createImgEditListener();
    }

    public ImageEditListener getImageEditCallback() {
        // A new listener object is built on every call; all of them act on the same selector
        // state.
        return new ImageEditListener() {

            @Override
            public void onImageSelected(ImageShape newSelection) {
                clearSelection();
                if (newSelection == null) {
                    return;
                }
                // A copy of the chosen image is placed on the page, so later edits change the copy
                // rather than the object passed in.
                ImageShape newShape = newSelection.copy();
                SlidePage currentPage = stateCallback.getCurrentPage();
                currentPage.addShape(newShape);
                // commandCallback is used here without a null check, so setCommandCallback must
                // have been called before this listener fires.
                commandCallback.executeCommand(
                        new AddShapeAction(currentPage, newShape));
                selectShape(newShape);
            }

            @Override
            public void onImageEdited(ImageShape pShape) {
                clearSelection();
                SlidePage actionPage = stateCallback.getCurrentPage();
                // The image is removed from the page and a DeleteShapeAction is recorded; the null
                // calls that follow clear the renderer's image layer and its pending areas.
                actionPage.removeShape(pShape);
                commandCallback.executeCommand(
                        new DeleteShapeAction(actionPage, pShape));
                renderer.drawImageShape(null);
                renderer.invalidateArea(null, false);
                renderer.eraseArea(null);
            }

            @Override
            public void onCropBoundsChanged(ImageShape imageShape, RectF cropBounds) {
                clearSelection();
                // Rect, bitmap and id are captured before crop changes them, so ReplaceImageAction
                // can restore the old image.
                RectF oldImageRect = imageShape.getImageRectF();
                Bitmap oldBitmap = imageShape.getBitmap();
                String oldId = imageShape.getBitmapId();
                imageShape.crop(cropBounds, stateCallback.getDrawingCanvas());
                selectShape(imageShape);
                commandCallback.executeCommand(new ReplaceImageAction(
                        stateCallback.getCurrentPage(),
                        imageShape, oldBitmap, oldId, oldImageRect));
            }
        };
    }

    private void selectShape(ImageShape pImageShape) {
        pImageShape.setSelected(true);
        Rect shapeRegion = new Rect();
        // A union into an empty Rect leaves it equal to the image's bounds.
        shapeRegion.union(pImageShape.getBounds());
        selectorState.selectionBox.setRect(new RectF(shapeRegion));
        selectorState.selectedShapes.add(pImageShape);

        // Invalidates first, then commits the selection, then draws the image shape and unlocks
        // the renderer.
        renderer.invalidateArea(null, false);
        updateSelection();
        renderer.eraseArea(null);
        renderer.drawImageShape(pImageShape);
        renderer.setLocked(false);
    }

    /**
     * The pen getters and setters always act on pencilState, whatever tool is current.
     */
    public int getPenColor() {
        return pencilState.getColor();
    }

    public void setPenColor(int color) {
        pencilState.setColor(color);
    }

    public float getPenThickness() {
        return pencilState.getThickness();
    }

    public void setPenThickness(float thickness) {
        pencilState.setThickness(thickness);
    }

    public void setOnPageScaleListener(PageRatioListener pOnPageScaleListener) {
        selectorState.imageEditor.setOnPageScaleListener(pOnPageScaleListener);
    }

    public enum ToolType {
        PENCIL,
        GESTURE_ERASER,
        OBJECT_ERASER,
        SELECTOR,
        GLOBAL_ROAM_RESIZER,
        NONE
    }

    public void onFinish() {
    }

    public void updateBoardRect(Rect pBoardRect) {
        // All three states receive the same Rect object, so they clamp against one shared board
        // area.
        pencilState.setBoardRect(pBoardRect);
        selectorState.setBoardRect(pBoardRect);
        eraserState.setBoardRect(pBoardRect);
    }

    public void abortCurrentState() {
        // Drops the current state's uncommitted work; for the brush state, its pending strokes are
        // removed without a history entry.
        if (currentState != null) {
            currentState.abortState();
        }
    }

}
