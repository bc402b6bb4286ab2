/*
 * Runs the selection gesture. A DOWN either grabs the shown selection frame for moving or starts a
 * selector stroke and lasso, MOVEs extend the stroke, and the UP closes both paths, marks inks in
 * the lasso or crossed or enclosed by the stroke plus images it hits or covers, and fits
 * selectionBox around their bounds. While moving, each event also goes to the ShapeTransformState;
 * while resizing, events go to the PageZoomState instead of the selector. selectedShapes and
 * selectionBox are guarded by the public static lock, and static timing fields make touches
 * arriving too soon after an UP only finish the pending selection.
 */
package com.syviza.libeasinote.whiteboard.states;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.syviza.easinoteio.element.Point;
import com.syviza.libeasinote.shape.AbstractInk;
import com.syviza.libeasinote.shape.AbstractShape;
import com.syviza.libeasinote.shape.ImageShape;
import com.syviza.libeasinote.shape.LassoPath;
import com.syviza.libeasinote.shape.PolygonRegion;
import com.syviza.libeasinote.shape.SelectionFrame;
import com.syviza.libeasinote.shape.SelectorInk;

import java.util.ArrayList;

public class SelectState implements WhiteboardState {

	/**
	 * Window in ms after the last UP during which touches go to processHeldTouch; each UP sets it
	 * to that UP's handling time plus 50, and each diverted touch adds its own handling time.
	 */
	private static long minInterval = 500;

	public SelectState(StateCallback stateCallback) {
		this.callback = stateCallback;
		// Field initialisers have already run, so the selection list and frame passed here are the
		// objects this state goes on using.
		this.transformer = new ShapeTransformState(this.callback,
				this.selectedShapes, this.selectionBox);

		this.imageEditor = new PageZoomState(stateCallback);
		this.lasso = new LassoPath();
	}

	/**
	 * lastUpTime and touchState are static and so shared by all instances; touchState is 0 during
	 * a gesture and 3 after its UP, which makes further MOVE, UP or CANCEL events return early
	 * until the next DOWN.
	 */
	private static long lastUpTime;
	private static int touchState;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		long curTime = System.currentTimeMillis();

		// Touches arriving too soon after the last up only finish the
		// pending selection.
		if ((curTime - lastUpTime) < minInterval) {
			// If an UP took 30 ms to handle, minInterval is 80, so an event 60 ms later lands
			// here; if this call takes 5 ms the window grows to 85.
			long time = processHeldTouch(event);

			minInterval += time;
			return true;
		}

		// The DOWN that starts a move reaches the transformer only from startSelect, since
		// movingSelection is still false when this check runs for it.
		if (movingSelection == true)
			transformer.handleTouch(event);

		// Resizing turns moving off so only the imageEditor receives the gesture.
		if (resizingSelection == true) {
			setMovingSelection(false);

			imageEditor.handleTouch(event);
		}

		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;

		switch (actionCode) {
		case MotionEvent.ACTION_DOWN:
			touchState = 0;

			startSelect(event);

			downTime = System.currentTimeMillis();

			break;

		case MotionEvent.ACTION_MOVE:
			if (touchState != 0)
				return true;

			if (activePointerId != -1 && movingSelection == false
					&& resizingSelection == false)
				continueSelect(event);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			// The gesture has already been finished.
			if (touchState != 0) {
				// Quit and free the touch.
				return true;
			}

			long st = System.currentTimeMillis();

			// finishSelect is skipped while resizing but runs while moving, where with no selector
			// ink only the tap check and frame update happen.
			if (activePointerId != -1 && resizingSelection == false)
				finishSelect(event);
			if (movingSelection == true)
				setMovingSelection(false);
			if (resizingSelection == true)
				setResizingSelection(false);

			// Dropping the ink means a processHeldTouch arriving within the window finds no stroke
			// to finish.
			this.selectorInk = null;

			lastUpTime = System.currentTimeMillis();

			// For example, an UP handled in 30 ms leaves an 80 ms window.
			minInterval = lastUpTime - st + 50;

			touchState = 3;
		}
			break;
		}

		return true;
	}

	@Override
	public void onStateEntered(WhiteboardState previousState) {
	}

	@Override
	public void onStateChanged(WhiteboardState newActiveState, boolean isLazy) {
		// Clears flags, list and frame state together under the lock so other holders never see
		// them half reset.
		synchronized (SelectState.lock) {
			deselectAll();
			this.selectedShapes.clear();

			this.selectionBox.setEnabled(false);

			this.setMovingSelection(false);
			this.setResizingSelection(false);
		}

		// Only a lazy change triggers a full refresh and update here.
		if (isLazy == true) {
			this.callback.refreshRegion(null, false);
			this.callback.updateRegion(null);
		}
	}

	@Override
	public void abortState() {
		// Move, resize and the frame are reset before the early return, so this happens even with
		// nothing selected.
		this.setResizingSelection(false);
		this.setMovingSelection(false);
		this.selectionBox.setEnabled(false);

		if (!hasSelectedShape())
			return;

		synchronized (SelectState.lock) {
			deselectAll();
			this.selectedShapes.clear();
		}

		this.callback.refreshRegion(null, true);
	}

	/**
	 * Rebuild the selection from the shapes marked as selected on the current
	 * page.
	 */
	public void updateSelection() {
		ArrayList<AbstractShape> selected = new ArrayList<AbstractShape>();

		for (AbstractShape shape : this.callback.getCurrentPage()) {
			if (shape.isSelected() == true)
				selected.add(shape);
		}

		this.selectedShapes.clear();
		this.selectedShapes.addAll(selected);

		// Committing is deferred while a stroke, move or resize is in progress.
		if (this.drawing == false && this.movingSelection == false
				&& this.resizingSelection == false) {
			commitSelection();
		}
	}

	protected StateCallback callback;
	// first pointer id
	protected int activePointerId;
	protected Rect boardRect;
	protected long downTime = System.currentTimeMillis();;

	/**
	 * Static, so every instance and outside caller serialises on one lock for selection changes.
	 */
	public static final Object lock = new Object();

	protected SelectorInk selectorInk;

	protected boolean movingSelection = false;
	protected ShapeTransformState transformer;

	public boolean resizingSelection = false;
	public PageZoomState imageEditor;

	/**
	 * True from DOWN through MOVEs until finishSelect, which keeps updateSelection from committing
	 * mid-gesture.
	 */
	protected boolean drawing = false;

	protected ArrayList<AbstractShape> selectedShapes = new ArrayList<AbstractShape>();

	protected SelectionFrame selectionBox = new SelectionFrame();

	/**
	 * Union of the marked shapes' bounds and the selector stroke, used for partial updates and to
	 * size the frame.
	 */
	protected Rect selectionRect = new Rect();
	protected LassoPath lasso;

	public void setBoardRect(Rect pBoardRect) {
		this.boardRect = pBoardRect;
	}

	/**
	 * Keeps x between 0 and the board width; with no board rect the value passes through.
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

	protected void startSelect(MotionEvent event) {
		this.drawing = true;

		activePointerId = event.getPointerId(0);

		float x = clampX(event.getX());
		float y = clampY(event.getY());
		float pressure = event.getPressure();

		selectionRect.setEmpty();
		lasso.clear();

		lasso.addPoint(x, y);

		// Check whether we are now draging the selection box.

		// hit the selection box, see if we can transform
		if (this.selectionBox.isEnabled()) {
			// A DOWN inside the shown frame starts a move and skips the selector stroke.
			if (this.selectionBox.contains(x, y)) {
				setMovingSelection(true);
				transformer.handleTouch(event);

				return;
			}

			// The old frame's bounds become the region refreshed below, so its drawing is cleared.
			selectionRect = this.selectionBox.getBounds();

			this.selectionBox.setEnabled(false);

			synchronized (SelectState.lock) {
				deselectAll();
				this.selectedShapes.clear();

				this.selectionBox.setRect(new RectF());
			}

			// Reports no single selected image, as updateSelectionAfterTap does for empty or
			// multi-shape selections.
			this.callback.addImageShape(null);

			this.callback.refreshRegion(selectionRect, false);
			this.callback.updateRegion(selectionRect);

			beginSelectorStroke(activePointerId, x, y, pressure);
		} else {
			beginSelectorStroke(activePointerId, x, y, pressure);
		}
	}

	protected void beginSelectorStroke(int pPointerId, float x, float y,
			float pressure) {
		this.selectorInk = new SelectorInk();
		this.selectorInk.startStroke(x, y, pressure);
	}

	protected void continueSelect(MotionEvent event) {
		this.drawing = true;

		float x = clampX(event.getX());
		float y = clampY(event.getY());

		if (this.selectorInk != null) {
			continueSelectorStroke(activePointerId, x, y, 1);
			this.selectorInk.drawCurrentPath(this.callback.getDrawingCanvas());
		}
	}

	protected Rect continueSelectorStroke(int pointId, float x, float y,
			float pressure) {
		return this.selectorInk.continueStroke(x, y, pressure);
	}

	/**
	 * Commit the selection
	 * */
	protected void finishSelect(MotionEvent event) {
		float x = clampX(event.getX());
		float y = clampY(event.getY());

		if (this.selectorInk != null) {
			// Now perform the selection
			lasso.addPoint(x, y);
			lasso.closePath();

			Rect intersectRect = this.selectorInk.getBounds();
			this.selectByLasso(intersectRect, lasso);
		}

		// This closes the stroke and rebuilds the frame before drawing is cleared and the frame is
		// drawn over a full refresh.
		processHeldTouch(event);

		this.drawing = false;

		this.callback.refreshRegion(null, false);

		this.selectionBox.draw(this.callback.getDrawingCanvas());
		this.callback.updateRegion(null);
	}

	/**
	 * The pressure argument is ignored; the stroke always ends at pressure 1.
	 */
	protected Rect endSelectorStroke(float x, float y, float pressure) {
		return this.selectorInk.endStroke(x, y, 1);
	}

	/**
	 * Same lasso test as in EraseSelectState, but bounds are gathered into selectionRect, which
	 * then sizes the frame.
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
							selectionRect.union(inkShape.getBounds());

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
		this.callback.updateRegion(selectionRect);
	}

	/**
	 * Only when no frame is shown is the pending selector stroke closed: it is extended and ended
	 * at (x, y), then finishSelectStroke ends it at its start point so the whole path acts as a
	 * polygon. The tap check and frame update follow. Returns the milliseconds spent, which
	 * onTouchEvent adds to minInterval.
	 */
	private long processHeldTouch(MotionEvent event) {
		long curTime = 0;

		long st = System.currentTimeMillis();

		float x = this.clampX(event.getX());
		float y = this.clampY(event.getY());

		float pressure = event.getPressure();

		if (this.selectionBox.isEnabled() == false) {
			// With no stroke to finish, the tap check and frame update are skipped.
			if (this.selectorInk == null)
				return System.currentTimeMillis() - st;

			this.selectorInk.continueStroke(x, y, pressure);
			this.selectorInk.endStroke(x, y, pressure);

			Point hold = this.selectorInk.getStartPoint();

			this.finishSelectStroke(hold.mX, hold.mY);
		}

		updateSelectionAfterTap(x, y);

		curTime = System.currentTimeMillis() - st;

		return curTime;
	}

	private void updateSelectionAfterTap(float x, float y) {
		synchronized (SelectState.lock) {
			// A quick tap replaces the selection with the last image in page order whose rectangle
			// holds the point.
			if (System.currentTimeMillis() - downTime <= 200) {
				// a quick tap selects the image under the touch point
				ImageShape selected = null;

				for (AbstractShape shape : this.callback.getCurrentPage()) {
					if (shape instanceof ImageShape) {
						RectF bitmapRectF = ((ImageShape) shape).getImageRectF();

						if (bitmapRectF.contains(x, y))
							selected = (ImageShape) shape;
					}
				}

				if (selected != null) {
					deselectAll();
					this.selectedShapes.clear();
					selected.setSelected(true);
					this.selectedShapes.add(selected);
				}
			}

			if (this.selectedShapes.isEmpty()) {
				this.selectionBox.setEnabled(false);

				this.callback.addImageShape(null);
			} else {
				// The frame is fitted to the union of the selected bounds: inks at (0,0,10,10) and
				// (20,5,30,40) give a frame of (0,0,30,40).
				this.selectionRect.setEmpty();
				for (AbstractShape shape : this.selectedShapes) {
					this.selectionRect.union(shape.getBounds());
				}
				this.selectionBox.setRect(new RectF(selectionRect));
				this.selectionBox.setEnabled(true);

				// Only a selection of exactly one image is reported to the callback as an image.
				if (this.selectedShapes.size() == 1) {
					AbstractShape selectedShape = this.selectedShapes.get(0);
					if (selectedShape instanceof ImageShape)
						this.callback
								.addImageShape((ImageShape) selectedShape);
					else
						this.callback.addImageShape(null);
				} else
					this.callback.addImageShape(null);
			}

		}
	}

	/**
	 * Same segment, polygon and image tests as in EraseSelectState, gathering bounds into
	 * selectionRect; only the final append takes the lock.
	 */
	protected void selectByErase(Rect intersectRect, Point[] interSection,
			Point point, float x, float y) {
		ArrayList<AbstractShape> selected = new ArrayList<AbstractShape>();
		for (AbstractShape shape : this.callback.getCurrentPage()) {
			if (this.selectedShapes.contains(shape))
				continue;

			if (shape instanceof AbstractInk) {
				AbstractInk inkShape = (AbstractInk) shape;

				// if the last selector segment hits the inkShape, select it
				if (inkShape
						.isIntersectWithSegment(point.mX, point.mY, x, y) == true) {
					inkShape.setSelected(true);
					selected.add(inkShape);
					this.selectionRect.union(inkShape.getBounds());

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
							this.selectionRect.union(inkShape.getBounds());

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
					selectionRect.union(shape.getBounds());
				}
			}
		}

		continueSelectorStroke(activePointerId, x, y, 1);
		this.selectionRect.union(selectorInk.getBounds());

		this.selectorInk.drawCurrentPath(this.callback.getDrawingCanvas());

		synchronized (SelectState.lock) {
			if (selected.size() > 0)
				this.selectedShapes.addAll(selected);
		}
		this.callback.updateRegion(selectionRect);
	}

	/**
	 * Reads the last point before ending the stroke at (x, y), then tests with a copy of every
	 * stroke point.
	 */
	protected void finishSelectStroke(float x, float y) {
		// First do the last selectoring operation.
		Point td = this.selectorInk.getPreviousPoint();

		this.endSelectorStroke(x, y, 1);

		this.selectByErase(this.selectorInk.getBounds(),
				this.selectorInk.getPointsCopy(), td, x, y);
	}

	/**
	 * Clears only the flags; callers empty selectedShapes themselves.
	 */
	public void deselectAll() {
		synchronized (SelectState.lock) {
			for (AbstractShape shape : this.selectedShapes) {
				shape.setSelected(false);
			}
		}
	}

	public boolean hasSelectedShape() {
		synchronized (SelectState.lock) {
			for (AbstractShape shape : this.selectedShapes) {
				if (shape.isSelected() == true)
					return true;
			}
		}
		return false;
	}

	public void commitSelection() {
		synchronized (SelectState.lock) {
			// hasSelectedShape takes the same lock, which Java allows since the holding thread may
			// re-enter it.
			if (hasSelectedShape() == true) {
				this.selectionBox.setEnabled(true);

				this.callback.refreshRegion(null, false);
				this.selectionBox.draw(this.callback.getDrawingCanvas());
				this.callback.updateRegion(null);
			}
		}
	}

	/**
	 * The callback is told whether either a move or a resize is still active, not just this flag.
	 */
	public void setMovingSelection(boolean value) {
		this.movingSelection = value;

		this.callback.setTransforming(this.movingSelection
				|| this.resizingSelection);
	}

	public void setResizingSelection(boolean value) {
		this.resizingSelection = value;

		this.callback.setTransforming(this.movingSelection
				|| this.resizingSelection);
	}
}
