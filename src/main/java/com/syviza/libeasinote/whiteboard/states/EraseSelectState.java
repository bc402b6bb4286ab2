/*
 * Runs the object-eraser gesture on a whiteboard page. A DOWN starts an eraser ink and a lasso,
 * and each MOVE marks shapes that the new stroke segment crosses or that a self-crossing loop of
 * the stroke encloses. The UP or CANCEL closes both paths, marks inks inside the lasso, and then
 * removes every marked shape from the page in one step passed to the callback's executeCommand.
 * selectedShapes collects marks over the whole gesture and is emptied after removal, while
 * dirtyRect grows with each marked shape and the eraser trace so only that area is redrawn.
 * onPointerUp ends the gesture early when the first pointer lifts.
 */
package com.syviza.libeasinote.whiteboard.states;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.syviza.easinoteio.element.Point;
import com.syviza.libeasinote.history.ClearShapesAction;
import com.syviza.libeasinote.shape.AbstractInk;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.shape.ImageShape;
import com.syviza.libeasinote.shape.LassoPath;
import com.syviza.libeasinote.shape.ObjectEraserInk;
import com.syviza.libeasinote.shape.PolygonRegion;

import java.util.ArrayList;

public class EraseSelectState implements WhiteboardState {
	// used to change the selection status
	private static final Object lock = new Object();
	protected StateCallback callback;
	/**
	 * Id of the pointer that began the gesture, or -1 once onPointerUp has seen it lift, which
	 * makes later MOVE, UP and CANCEL events leave the stroke alone; it is 0 before any DOWN.
	 */
	protected int activePointerId;
	// used to draw trace of eraser
	protected ObjectEraserInk eraserInk;
	// all shapes that are selected
	protected ArrayList<AbstractShape> selectedShapes;
	// the region that has to be redrawn
	protected Rect dirtyRect;
	protected LassoPath lasso;
	/** The IDs of deleted shapes */
	protected ArrayList<String> selectedIds;

	public EraseSelectState(StateCallback stateCallback) {
		this.callback = stateCallback;
		selectedShapes = new ArrayList<AbstractShape>();
		selectedIds = new ArrayList<String>();

		dirtyRect = new Rect();
		lasso = new LassoPath();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;

		// Handle erasing
		switch (actionCode) {
		case MotionEvent.ACTION_DOWN:
			startErase(event);
			// The 200 ms quick-tap test in finishErase measures from this time.
			downTime = System.currentTimeMillis();
			break;

		case MotionEvent.ACTION_POINTER_UP:
			onPointerUp(event);
			break;

		case MotionEvent.ACTION_MOVE:
			if (activePointerId != -1)
				continueErase(event);
			break;

		case MotionEvent.ACTION_UP:
			// 这里清空eraserInk
			if (activePointerId != -1)
				finishErase(event);
			// With the ink gone, a MOVE arriving before the next DOWN makes continueErase start a
			// fresh stroke instead of extending this one.
			this.eraserInk = null;
			break;

		case MotionEvent.ACTION_CANCEL:
			if (activePointerId != -1)
				finishErase(event);
			this.eraserInk = null;
			break;
		}

		return true;
	}

	@Override
	public void onStateEntered(WhiteboardState previousState) {
	}

	@Override
	public void onStateChanged(WhiteboardState newActiveState, boolean isLazy) {
		// Only the selection flags and list are cleared here, with no redraw; abortState does the
		// same and also refreshes the board.
		deselectAll();
		this.selectedShapes.clear();
	}

	@Override
	public void abortState() {
		// With no shape still flagged there is nothing to unmark or redraw.
		if (!hasSelectedShape())
			return;

		synchronized (EraseSelectState.lock) {
			deselectAll();
			this.selectedShapes.clear();
		}
		this.callback.refreshRegion(null, true);
	}

	public void reset() {

	}

	public void setBoardRect(Rect pBoardRect) {
		this.boardRect = pBoardRect;
	}

	/**
	 * Keeps x between 0 and the board width, with no board rect the value passes through; on an
	 * 800-wide board -5 becomes 0 and 812 becomes 800.
	 */
	private float clampX(float x) {
		float ret = x;

		if (this.boardRect == null)
			return ret;

		if (x < 0) {
			ret = 0;
		} else if (x > this.boardRect.width()) {
			ret = this.boardRect.width();
		}
		return ret;
	}

	private float clampY(float y) {
		float ret = y;

		if (this.boardRect == null)
			return ret;

		if (y < 0) {
			ret = 0;
		} else if (y > this.boardRect.height()) {
			ret = this.boardRect.height();
		}
		return ret;
	}

	protected Rect boardRect;
	protected long downTime = System.currentTimeMillis();;

	protected void startErase(MotionEvent pEvent) {
		activePointerId = pEvent.getPointerId(0);
		float x = clampX(pEvent.getX());
		float y = clampY(pEvent.getY());

		float pressure = pEvent.getPressure();
		eraserInk = new ObjectEraserInk();
		eraserInk.startStroke(x, y, pressure);

		// Reset the dirty region and the lasso
		dirtyRect.setEmpty();
		lasso.clear();

		lasso.addPoint(x, y);
	}

	protected void continueErase(MotionEvent pEvent) {
		float x = clampX(pEvent.getX());
		float y = clampY(pEvent.getY());

		float pressure = pEvent.getPressure();

		if (eraserInk != null) {
			// The previous point is read before selectByErase appends (x, y), so the tested
			// segment runs from the last recorded point to this one.
			Point pre = eraserInk.getPreviousPoint();

			// Points where the new segment closes a loop with the stroke; when non-null,
			// selectByErase also marks ink points lying inside that loop.
			Point[] interSection = eraserInk.getPointsBetweenIntersectWithSelf(
					x, y, pre.mX, pre.mY);
			Rect intersectRect = eraserInk.getBounds();

			selectByErase(intersectRect, interSection, pre, x, y);
		} else // Init eraser ink
		{
			// Reached when a MOVE comes with no ink, such as after UP dropped it without a new
			// DOWN, so a new stroke and lasso start at this point.
			eraserInk = new ObjectEraserInk();
			eraserInk.startStroke(x, y, pressure);

			lasso.clear();
		}
		lasso.addPoint(x, y);
	}

	protected void onPointerUp(MotionEvent pEvent) {

		final int action = pEvent.getAction();

		// Extract the index of the pointer that left the touch sensor
		final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = pEvent.getPointerId(pointerIndex);
		if (pointerId == activePointerId) {
			// This was our active pointer going up: finish the erase
			// and ignore the rest of the gesture.
			finishErase(pEvent);
			activePointerId = -1;
		}

	}

	/**
	 * Finish the erase stroke and remove the selected shapes
	 * */
	protected void finishErase(MotionEvent pEvent) {
		// The lifting point joins both paths before the lasso closes, so the leg from it back to
		// the start is part of the lasso test.
		float x = clampX(pEvent.getX());
		float y = clampY(pEvent.getY());
		float pressure = pEvent.getPressure();
		eraserInk.continueStroke(x, y, pressure);
		lasso.addPoint(x, y);

		// Now perform the selection
		lasso.closePath();
		Rect intersectRect = eraserInk.getBounds();
		this.selectByLasso(intersectRect, lasso);

		Point first = eraserInk.getStartPoint();
		if (first != null) {

			// Ending the eraser stroke at its own start point closes it into a loop, and
			// selectByErase then tests ink points against the whole stroke as a polygon.
			finishStroke(first.mX, first.mY);

			boolean needRefresh = false;
			// If DOWN to UP took at most 200 ms, the marks so far are dropped in favour of the
			// last image in page order whose rectangle holds the lifting point, so a quick tap on
			// an image erases just that image.
			if (System.currentTimeMillis() - downTime <= 200) {

				// a quick tap selects the image under the touch point
				AbstractShape shape = null;
				for (AbstractShape s : callback.getCurrentPage()) {
					if (s instanceof ImageShape) {
						RectF bitmapRectF = ((ImageShape) s).getImageRectF();

						if (bitmapRectF.contains(x, y))
							shape = (ImageShape) s;
					}
				}

				if (shape != null) {
					deselectAll();
					this.selectedShapes.clear();
					((ImageShape) shape).setSelected(true);
					this.selectedShapes.add(((ImageShape) shape));

					needRefresh = true;
				}
			}

			// Flags are cleared before removal so the removed shapes are not left marked as
			// selected.
			deselectAll();
			onEraseEnd();

			// delete the selected shapes
			this.callback.getCurrentPage().removeShapes(selectedShapes);

			this.callback.executeCommand(new ClearShapesAction(callback
					.getCurrentPage(), selectedShapes));
			this.dirtyRect.setEmpty();
			if (eraserInk != null && eraserInk.getBounds() != null)
				this.dirtyRect.union(eraserInk.getBounds());

			// Ids are rebuilt on each finished erase from the shapes just removed.
			this.selectedIds.clear();
			for (AbstractShape inkShape : this.selectedShapes) {
				this.dirtyRect.union(inkShape.getBounds());

				this.selectedIds.add(inkShape.getId());
			}

			this.selectedShapes.clear();

			// After a tap on an image the whole board is refreshed; otherwise only the dirty area
			// grown by 10 on each side, so (100,100,200,150) becomes (90,90,210,160).
			if (needRefresh == true) {
				this.callback.refreshRegion(null, true);
			} else {
				dirtyRect.left -= 10;
				dirtyRect.top -= 10;
				dirtyRect.right += 10;
				dirtyRect.bottom += 10;
				this.callback.refreshRegion(dirtyRect, true);
			}

		}
	}

	/**
	 * Marks each unmarked ink whose bounds meet the eraser's bounds and that has at least one
	 * point inside the closed lasso; the first null in an ink's point array ends its scan. Each
	 * new mark is drawn at once and dirtyRect is pushed through updateRegion. Images are not
	 * tested here.
	 */
	protected void selectByLasso(Rect intersectRect, LassoPath lassoPath) {
		Rect shapeBounds;

		ArrayList<AbstractShape> selected = new ArrayList<AbstractShape>();
		for (AbstractShape shape : this.callback.getCurrentPage()) {
			if (this.selectedShapes.contains(shape))
				continue;

			if (shape instanceof AbstractInk) {
				AbstractInk inkShape = (AbstractInk) shape;

				shapeBounds = shape.getBounds();

				// select the ink if one of its points lies inside the lasso
				if (Rect.intersects(intersectRect, shapeBounds)) {
					for (Point p : inkShape.getPoints()) {
						if (p == null)
							break;

						if (lassoPath.containsPoint(p.mX, p.mY) == true) {
							inkShape.setSelected(true);
							selected.add(inkShape);
							dirtyRect.union(inkShape.getBounds());

							inkShape.drawShapeInScreen(this.callback
									.getDrawingCanvas());

							break;
						}
					}

				}
			}
		}

		if (selected.size() > 0)
			this.selectedShapes.addAll(selected);
		this.callback.updateRegion(dirtyRect);
	}

	/**
	 * Helper method to be called after an eraseing operation is over.
	 */
	protected void onEraseEnd() {

	}

	/**
	 * For the segment from point to (x, y), marks each unmarked ink the segment crosses, or whose
	 * points fall inside the interSection polygon when one is given and its bounds meet
	 * intersectRect. An image is marked when (x, y), truncated to ints, lies inside it or
	 * intersectRect holds it whole. The stroke is then extended to (x, y) at pressure 1 and
	 * redrawn, so callers must read the previous point first.
	 */
	protected void selectByErase(Rect intersectRect, Point[] interSection,
			Point point, float x, float y) {
		ArrayList<AbstractShape> selected = new ArrayList<AbstractShape>();
		for (AbstractShape shape : this.callback.getCurrentPage()) {
			if (this.selectedShapes.contains(shape))
				continue;

			if (shape instanceof AbstractInk) {
				AbstractInk inkShape = (AbstractInk) shape;

				// if the last eraser segment hits the inkShape, select it
				if (inkShape
						.isIntersectWithSegment(point.mX, point.mY, x, y) == true) {
					inkShape.setSelected(true);
					selected.add(inkShape);
					dirtyRect.union(inkShape.getBounds());

					inkShape.drawShapeInScreen(this.callback.getDrawingCanvas());
					continue;
				}

				if (interSection != null
						&& Rect.intersects(intersectRect, shape.getBounds())) {
					PolygonRegion polygon = new PolygonRegion(interSection);
					for (Point p : inkShape.getPoints()) {
						if (p == null)
							break;

						if (polygon.contains(p.mX, p.mY) == true) {
							inkShape.setSelected(true);
							selected.add(inkShape);
							dirtyRect.union(inkShape.getBounds());

							inkShape.drawShapeInScreen(this.callback
									.getDrawingCanvas());

							break;
						}
					}

				}
			} else if (shape instanceof ImageShape) {
				ImageShape image = (ImageShape) shape;

				Rect imageBounds = image.getBounds();
				// If current point contains image.
				if (imageBounds.contains((int) x, (int) y)
						|| intersectRect.contains(imageBounds)) {
					shape.setSelected(true);
					selected.add(shape);

					shape.drawShapeInScreen(this.callback.getDrawingCanvas());
					dirtyRect.union(shape.getBounds());
				}
			}
		}

		eraserInk.continueStroke(x, y, 1);
		this.dirtyRect.union(eraserInk.getBounds());

		eraserInk.drawShapeInScreen(this.callback.getDrawingCanvas());

		// New marks are appended only after the scan, since the loop reads selectedShapes to skip
		// shapes already taken.
		if (selected.size() > 0)
			this.selectedShapes.addAll(selected);
		this.callback.updateRegion(dirtyRect);
	}

	/**
	 * Reads the last point before ending the stroke at (x, y), then runs the segment and polygon
	 * tests with a copy of every stroke point.
	 */
	protected void finishStroke(float x, float y) {
		// First do the last erase operation.
		Point td = eraserInk.getPreviousPoint();

		eraserInk.endStroke(x, y, 1);

		selectByErase(eraserInk.getBounds(), eraserInk.getPointsCopy(), td, x,
				y);
	}

	/**
	 * Clears only the flags; callers empty the list themselves when needed.
	 */
	private void deselectAll() {
		{
			for (AbstractShape shape : this.selectedShapes) {
				shape.setSelected(false);
			}
		}
	}

	/**
	 * True only if a listed shape still has its flag set, since the list can hold shapes whose
	 * flag was cleared.
	 */
	public boolean hasSelectedShape() {
		synchronized (EraseSelectState.lock) {
			for (AbstractShape shape : this.selectedShapes) {
				if (shape.isSelected() == true)
					return true;
			}
		}
		return false;
	}
}
