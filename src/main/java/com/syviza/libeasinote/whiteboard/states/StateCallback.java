/*
 * Host operations that states call back into: reaching the current page and drawing canvas,
 * switching redraw and edit modes, refreshing or invalidating regions, and executing history
 * actions. In the shown states, the region calls pass null for the dirty rectangle.
 */
package com.syviza.libeasinote.whiteboard.states;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.syviza.libeasinote.history.HistoryAction;
import com.syviza.libeasinote.page.SlidePage;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.shape.ImageShape;
import com.syviza.libeasinote.whiteboard.imgedit.ImageEditView;

public interface StateCallback {
	public Canvas getDrawingCanvas();
	public  SlidePage getCurrentPage();
	public void enableEraserView(int pEraserSize, int pIndex);
	public void disableEraserView();
	public void setDrawingEnabled(boolean enable);
	public boolean getSurfaceDrawEnabled();
	public void refreshCanvas();
	public void	setEditMode(ImageEditView.Mode mode);
	public void executeCommand(HistoryAction action);
	public void setEraserEnabled(boolean flag);
	public void refreshRegion(Rect dirty, boolean clear);
	public void updateRegion(Rect dirty);
	public void invalidateRect(Rect dirty);
	public void addImageShape(ImageShape shape);
	public void prepareTransform();
	public void setRedrawEnabled(boolean flag);
	public void finishTransform();
	public void resetSelection();
	public void removeShape(AbstractShape pShape);
	/**
	 * PageZoomState registers a callback here and clears it by passing null once the repaint ends.
	 */
	public void setRepaintCallback(RepaintCallback callback);
	public void setTransforming(boolean result);
	public Bitmap getDrawingBitmap();
	public void updatePosition(float xwhite, float ywhite);
}
