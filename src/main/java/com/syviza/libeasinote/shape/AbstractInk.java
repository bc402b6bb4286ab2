/*
 * Builds a smoothed pen stroke point by point and can cut it apart against an erase area. The
 * calls must come in order: startStroke, then any number of continueStroke calls, then endStroke.
 * Each call appends the point to the Ink's growable point array, plus interpolated false points
 * across gaps over 20 units. It also extends two paths: mPath keeps the whole stroke, and
 * mCurrentPath keeps only the newest segment for incremental drawing and dirty bounds. Segments
 * are cubic curves ending at midpoints between raw points, with mPrevious* and mLastEnd* carrying
 * that state between calls. The split methods walk the stored points through a two-state machine
 * that opens a new ink for each run of points outside a Region or ShapeHandle. mInk is never
 * assigned here, so subclasses must set it, and they also supply the paint, the segment bounds and
 * the new inks.
 */
package com.syviza.libeasinote.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import app.model.Savable;
import com.syviza.easinoteio.element.Ink;
import com.syviza.easinoteio.element.Point;
import com.syviza.libeasinote.util.GeometryChecker;

import java.util.ArrayList;

public abstract class AbstractInk extends AbstractShape {
    private static final String TAG = "AbstractInk";

	// last point
	protected transient float mPreviousX, mPreviousY, mPreviousPressure;
	// 上一段贝兹曲线的终点
	protected transient float mLastEndX, mLastEndY;

	protected transient Path mCurrentPath; // the current line being drawed
	protected transient Path mPath; // all the lines in this shape

	protected transient Paint mPaint;
	protected transient Ink mInk;

	/**
	 * Unlike the transient drawing state, this flag is serialized with the shape; it is only ever
	 * set through setInkFinished and never cleared here.
	 */
	protected boolean mIsFinished = false; // whether the ink has ended: true
											// means
	// no outer point will be added to
	// this path

	// 设置Ink的厚度
	public void setThickness(float pThickness) {
		// These accessors write straight through to mInk, so they fail if a subclass has not
		// assigned it yet.
		mInk.mThickness = pThickness;
	}

	public float getThickness() {
		return mInk.mThickness;
	}

	public int getColor() {
		return mInk.mInkColor;
	}

	protected abstract void initPaint();

	/**
	 * begin the current stroke animation at pX, pY, with pressure value pPressure
	 * 
	 * @param pX
	 *            x coordinate of the stroke start to animate
	 * @param pY
	 *            y coordinate of the stroke start to animate
	 * @param pPressure
	 *            pressure value of the stroke starting point
	 */
	public void startStroke(float pX, float pY, float pPressure) {
		// The previous raw point and the last curve end both start at the first point, so the
		// first cubic segment begins here; the paths are recreated, but the point is appended
		// after any points mInk already holds.
		mPreviousX = pX;
		mPreviousY = pY;
		mPreviousPressure = pPressure;
		mLastEndX = pX;
		mLastEndY = pY;
		this.enlargePointArrayIfNecessary();
		final Point localPoint = new Point(pX, pY);
		localPoint.mPressure = pPressure;
		mInk.mPoints[mInk.mPointCount++] = localPoint;
		mCurrentPath = new Path();
		mPath = new Path();
		mPath.moveTo(pX, pY);
	}

	public Rect continueStroke(float pX, float pY, float pPressure){
		return this.continueStroke(pX, pY, pPressure, false);
	}

	protected Rect continueStroke(float pX, float pY, float pPressure, boolean pIsFalsePoint) {
		// With pIsFalsePoint true the whole body is skipped: the point is neither drawn nor stored
		// and only the latest segment's bounds come back, which is how the split state machine
		// drops interpolated points.
		if (!pIsFalsePoint) {

			// Only when enabled, a point equal to the last accepted one is dropped and null is
			// returned instead of bounds, so callers must allow for null.
			if (mNeedRemoveRepeatPoint) {
				if (pX == strokePrevX && pY == strokePrevY) {
					Log.e(TAG, "has repeat point");
					return null;
				} else {
					strokePrevX = pX;
					strokePrevY = pY;
				}
			}

			// This must run before strokeBezierTo, which overwrites mPreviousX/Y with the new
			// point; the false points are therefore stored ahead of the real point.
			insertFalsePoints(mPreviousX, mPreviousY, pX, pY, pPressure);
			this.strokeBezierTo(pX, pY);
			savePointsToArray(pX, pY, pPressure, false);
		}
		return getCurrentPathBounds();
	}

	/**
	 * Ends the current stroke at the given point.
	 */
	public Rect endStroke(float pX, float pY, float pPressure) {
		// A final point equal to the previous one is shifted one unit right, so the closing line
		// has non-zero length.
		if (mPreviousX == pX && mPreviousY == pY)
			pX += 1;
		insertFalsePoints(mPreviousX, mPreviousY, pX, pY, pPressure);

		// draw a line from the last end point to the final point
		mCurrentPath.reset();
		mCurrentPath.moveTo(mLastEndX, mLastEndY);
		mCurrentPath.lineTo(pX, pY);
		mPath.moveTo(mLastEndX, mLastEndY);
		mPath.lineTo(pX, pY);
		savePointsToArray(pX, pY, pPressure, false);
		// Unlike continueStroke, the result is the whole shape's bounds rather than just the last
		// segment's.
		return getBounds();
	}

	protected void savePointsToArray(float pX, float pY, float pPressure, boolean pIsFalsePoint) {
		this.enlargePointArrayIfNecessary();
		final Point localPoint = new Point(pX, pY);
		localPoint.mPressure = pPressure;
		localPoint.mIsFalsePoint = pIsFalsePoint;
		mInk.mPoints[mInk.mPointCount++] = localPoint;
	}

	protected void enlargePointArrayIfNecessary() {
		final int length = mInk.mPointCount;
		// Capacity grows by 100 slots once the count reaches the array length; for example, a full
		// 100-slot array becomes a 200-slot array, and slots past mPointCount stay null.
		if (length >= mInk.mPoints.length) {
			final Point[] newPointsToArray = new Point[mInk.mPoints.length + 100];
			System.arraycopy(mInk.mPoints, 0, newPointsToArray, 0, length);
			mInk.mPoints = newPointsToArray;
		}
	}

	protected void strokeBezierTo(float pX, float pY) {
		strokeCubicTo(pX, pY);
	}

	protected void strokeCubicTo(float pX, float pY) {

		// Each segment ends midway between the previous raw point and the new one, with the
		// previous raw point as the second control. For example, last end (0,0), previous (10,0)
		// and new (10,10) give a curve from (0,0) bending toward (10,0) and ending at (10,5),
		// which becomes the next start.
		float midX = (mPreviousX + pX) / 2;
		float midY = (mPreviousY + pY) / 2;

		// reset是为了防止绘制区域不断的扩大
		if (mCurrentPath == null)
			mCurrentPath = new Path();
		mCurrentPath.reset();
		mCurrentPath.moveTo(mLastEndX, mLastEndY);
		mCurrentPath.cubicTo(mLastEndX, mLastEndY, mPreviousX, mPreviousY, midX, midY);

		// keep full data at path
		mPath.moveTo(mLastEndX, mLastEndY);
		mPath.cubicTo(mLastEndX, mLastEndY, mPreviousX, mPreviousY, midX, midY);

		mPreviousX = pX;
		mPreviousY = pY;
		mLastEndX = midX;
		mLastEndY = midY;
	}

	/**
	 * In this quadratic variant, control and end points are rounded to whole pixels, and mPath is
	 * extended with quadTo from its current point without a moveTo.
	 */
	protected void strokeQuadTo(float pX, float pY) {

		float midX = (mPreviousX + pX) / 2;
		float midY = (mPreviousY + pY) / 2;

		// reset是为了防止绘制区域不断的扩大
		if (mCurrentPath == null)
			mCurrentPath = new Path();
		mCurrentPath.reset();

		float lx = (float) Math.round(mLastEndX);
		float ly = (float) Math.round(mLastEndY);
		float px = (float) Math.round(mPreviousX);
		float py = (float) Math.round(mPreviousY);
		float mx = (float) Math.round(midX);
		float my = (float) Math.round(midY);
		mCurrentPath.moveTo(lx, ly);
		mPath.quadTo(px, py, mx, my);
		mCurrentPath.quadTo(px, py, mx, my);

		mLastEndX = midX;
		mLastEndY = midY;
		mPreviousX = pX;
		mPreviousY = pY;
	}

	// insert false points between the previous point and the current point
	// when they are more than 20 pixels apart
	protected void insertFalsePoints(float previousX, float previousY, float presentX, float presentY, float presentPressure) {
		final float distance = (float) Math.sqrt((previousX - presentX) * (previousX - presentX) + (previousY - presentY) * (previousY - presentY));
		// Gaps of 20 units or less add nothing. The step count is the truncated distance/20 plus
		// one, so each step is under 20 units and every false point gets the present pressure. For
		// example, (0,0) to (50,0) gives 3 steps, with false points near 16.7, 33.3 and 50, before
		// the real point.
		if (distance > 20.0F) {
			final int insertCount = (int) (distance / 20.0F) + 1;
			float xAddition = (presentX - previousX) / insertCount;
			float yAddition = (presentY - previousY) / insertCount;
			float falseCurX = previousX;
			float falseCurY = previousY;
			for (int i = 0; i < insertCount; i++) {
				falseCurX += xAddition;
				falseCurY += yAddition;
				savePointsToArray(falseCurX, falseCurY, presentPressure, true);
			}
		}
	}

	@Override
	public Savable getSavable() {
		return mInk;
	}

	public void drawCurrentPath(Canvas pCanvas) {
		if (mCurrentPath != null) {
			pCanvas.drawPath(mCurrentPath, mPaint);
		}
	}

	protected abstract Rect getCurrentPathBounds();

	/**
	 * @return whether the ink has been finished: true means no outer point will
	 *         be added to this path mode
	 */
	public boolean isFinished() {
		return mIsFinished;
	}

	public void setInkFinished() {
		mIsFinished = true;
	}

	/**
	 * The last stored point is the real point saved after any false points.
	 */
	public Point getPreviousPoint() {
		if (mInk.mPointCount <= 0)
			throw new IllegalStateException("should not call getPreviousPoint when there is no points.");

		return mInk.mPoints[mInk.mPointCount - 1];
	}

	public boolean isIntersectWithSegment(float x1, float y1, float x2, float y2) {
		boolean isIntersect = false;
		// Coordinates are truncated to int. With fewer than two points nothing is tested and the
		// result is false.
		int len = mInk.mPointCount - 1;
		Point[] points = mInk.mPoints;
		for (int i = 0; i < len; i++) {
			isIntersect = GeometryChecker.segmentsIntersect((int) x1, (int) y1, (int) x2, (int) y2,
					(int) points[i].mX, (int) points[i].mY, (int) points[i + 1].mX, (int) points[i + 1].mY);
			if (isIntersect) {
				break;
			}
		}
		return isIntersect;
	}

	/**
	 * This returns mInk's array reference itself, which may be longer than mPointCount and have
	 * null trailing slots; getPointsCopy trims to the stored count.
	 */
	public Point[] getPoints() {
		return mInk.mPoints;
	}

	public Point[] getPointsCopy() {
		Point[] copy = new Point[mInk.mPointCount];
		System.arraycopy(mInk.mPoints, 0, copy, 0, mInk.mPointCount);
		return copy;
	}

	public Point getStartPoint() {
		if (mInk.mPointCount > 0) {
			return mInk.mPoints[0];
		} else {
			return null;
		}
	}

	/**
	 * The stroke bounds are truncated to ints and only their four corners are tested against the
	 * polygon.
	 */
	public boolean isInPolygon(ShapeHandle pPolygon) {
		RectF bounds = sPathBounds;
		mPath.computeBounds(bounds, false);
		return pPolygon.contains((int) bounds.left, (int) bounds.top) &&
				pPolygon.contains((int) bounds.left, (int) bounds.bottom) &&
				pPolygon.contains((int) bounds.right, (int) bounds.top) &&
				pPolygon.contains((int) bounds.right, (int) bounds.bottom);
	}

	/**
	 * This scratch rectangle is shared by every instance, and each call overwrites it.
	 */
	private static RectF sPathBounds = new RectF();

	public boolean isInRegion(Region region) {
		RectF bounds = sPathBounds;
		mPath.computeBounds(bounds, false);
		Rect rect = new Rect(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
		// Region.quickContains can report false for a non-rectangular region even when the rect
		// lies inside it, so false here does not prove overlap.
		return region.quickContains(rect);
	}

	/**
	 * Both split methods drive this walker: the shared inks list collects each finished piece, and
	 * nextState is told whether each point lies in the cut area.
	 */
	private abstract class ClipState {
		ArrayList<AbstractInk> inks;
		
		ClipState(ArrayList<AbstractInk> inks) {
			this.inks = inks;
		}

		abstract ClipState nextState(Point point, boolean inRegion, boolean isFalsePoint);
		void finishStroke(Point point) {
		}
	}

	/**
	 * This state is used while the walk is inside the cut area and no piece is open; the first
	 * point reported outside starts a new ink from getInkWithColorAndThickness.
	 */
	private class OutsideState extends ClipState {
		OutsideState(ArrayList<AbstractInk> inks) {
			super(inks);
		}

		@Override
		ClipState nextState(Point point, boolean inRegion, boolean isFalsePoint) {
			if (inRegion) {
				return this;
			} else {
				AbstractInk ink = getInkWithColorAndThickness();
				ink.startStroke(point.mX, point.mY, point.mPressure);
				return new InsideState(ink, inks);
			}
		}
	}

	/**
	 * This state is used while a piece is open. Outside points extend it, with false points
	 * dropped by continueStroke, and the first point back inside ends it there and adds it to the
	 * list.
	 */
	private class InsideState extends ClipState {
		AbstractInk ink;
		
		InsideState(AbstractInk ink, ArrayList<AbstractInk> inks) {
			super(inks);
			this.ink = ink;
		}

		@Override
		ClipState nextState(Point point, boolean inRegion, boolean isFalsePoint) {
			if (inRegion) {
				ink.endStroke(point.mX, point.mY, point.mPressure);
				inks.add(ink);
				return new OutsideState(inks);
			} else {
				ink.continueStroke(point.mX, point.mY, point.mPressure, point.mIsFalsePoint);
				return this;
			}
		}
		
		/**
		 * Only an open piece needs closing at the last point; the base finishStroke does nothing,
		 * so a stroke ending in the cut area adds nothing more.
		 */
		@Override
		void finishStroke(Point point) {
			ink.endStroke(point.mX, point.mY, point.mPressure);
			inks.add(ink);
		}
	}

	protected abstract AbstractInk getInkWithColorAndThickness();

	/**
	 * Cuts this stroke by a region, turning each run of points outside it into a new ink. The
	 * result is null when the bounds are rejected or only outside points were seen by the last
	 * point, and an empty list when no point falls outside.
	 */
	public ArrayList<AbstractInk> splitPencilForApproximate(Region region) {
		final ArrayList<AbstractInk> result = null;
		RectF bounds = sPathRectf;
		mPath.computeBounds(bounds, false);
		Rect rect = sPathRect;
		rect.set((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);

		//temporary change, if left == right or top == bottom, Region.quickReject(rect) will return true, don't know why
		if (rect.left == rect.right)
			rect.left--;
		if (rect.top == rect.bottom)
			rect.top--;
		// After the widening, a vertical stroke at x=50 tests x from 49 to 50, for example; a
		// rejected rect returns null without walking the points.
		if(!region.quickReject(rect)) {
			ArrayList<AbstractInk> result2 = new ArrayList<AbstractInk>();
			ClipState state = null;
			byte flag = 0; 	// 00 for empty; 01 for in; 10 for out; 11 for in and out
			for (int i = 0; i < mInk.mPointCount; i++) {
				Point point = mInk.mPoints[i];
				if (point == null)
					continue;
				// Membership here uses rounded coordinates, whereas the ShapeHandle variant
				// truncates them.
				int x = Math.round(point.mX), y = Math.round(point.mY);
				if (region.contains(x, y)) {
					if (i == 0) {
						state = new OutsideState(result2);
					} else if (state instanceof InsideState) {
						// switch from in to out, compute the border point
						Point transPoint = computeInterSectPoint(region, point, mInk.mPoints[i - 1]);
						// The boundary is found by walking from the previous outside point toward
						// this one, and the open piece ends there.
						state = state.nextState(transPoint, true, false);
					} else {
						// do nothing, already out
					}
					flag |= 0x01;
				} else {
					if (i == 0) {
						AbstractInk deletedInk = getInkWithColorAndThickness();
						deletedInk.startStroke(point.mX, point.mY, point.mPressure);
						state = new InsideState(deletedInk, result2);
					} else {
						Point transPoint = point;
						if (state instanceof OutsideState) {
							// switch from out to in, compute the border point
							transPoint = computeInterSectPoint(region, mInk.mPoints[i - 1], point);
							// The new piece starts at the boundary reached walking back from this
							// outside point toward the previous inside one; this point itself is
							// not added.
							state = state.nextState(transPoint, false, transPoint.mIsFalsePoint);
						}
						else {
							// already in
							if (mInk.mInkType == Ink.InkType.PRESSURE_PENCIL && i == mInk.mPointCount - 1) {
								//do nothing for the last point
							}
							else{
								// For a pressure pencil the last point is left to finishStroke,
								// which ends the piece at it; other ink types pass it through
								// continueStroke first.
								state = state.nextState(transPoint, false, transPoint.mIsFalsePoint);
							}
						}
					}
					flag |= 0x02;
				}
				if (i == mInk.mPointCount - 1) {
					// Points that go in, out, out set 0x01 then 0x02, giving 0x03, and the open
					// piece is closed at the last point.
					if (flag == 0x03) {
						state.finishStroke(point);
					}
					else if (flag == 0x02) {
						result2 = null;
					}
				}
			}
			return result2;
		}
		return result;
	}
	
	/**
	 * Walks from t toward tx in twenty equal steps, interpolating pressure, until the rounded
	 * position lies in the region. Callers pass an outside t and an inside tx, so the walk
	 * normally ends by step twenty. For example, t=(0,0), tx=(40,0) and a region starting at x=31
	 * stop at x=32.
	 */
	private Point computeInterSectPoint(Region region, Point tx, Point t) {
		Point r = new Point();
		r.mPressure = t.mPressure;
		r.mX = t.mX;
		r.mY = t.mY;
		float segment = 20.0F;
		float xSegment = (tx.mX - t.mX) / segment;
		float ySegment = (tx.mY - t.mY) / segment;
		float pSegment = (tx.mPressure - t.mPressure) / segment;
		do {
			r.mX += xSegment;
			r.mY += ySegment;
			r.mPressure += pSegment;
		} while (!region.contains(Math.round(r.mX), Math.round(r.mY)));
		return r;
	}

	
	private static RectF sPathRectf = new RectF();
	private static Rect sPathRect = new Rect();
	/**
	 * This is the same walk against a ShapeHandle. The bounds only need to intersect the handle's
	 * bounds, a point counts as covered when getHandleAt returns other than -1, and no widening is
	 * applied.
	 */
	public ArrayList<AbstractInk> splitPencilForApproximate(ShapeHandle shapeHandler) {
		final ArrayList<AbstractInk> result = null;
		RectF bounds = sPathRectf;
		mPath.computeBounds(bounds, false);
		Rect rect = sPathRect;
		rect.set((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);

		if(Rect.intersects(rect, shapeHandler.getBounds())) {
			ArrayList<AbstractInk> result2 = new ArrayList<AbstractInk>();
			ClipState state = null;
			byte flag = 0; 	// 00 for empty; 01 for in; 10 for out; 11 for in and out
			for (int i = 0; i < mInk.mPointCount; i++) {
				Point point = mInk.mPoints[i];
				if (point == null)
					continue;
				// Coordinates are truncated here, not rounded.
				int index = shapeHandler.getHandleAt((int)point.mX, (int)point.mY);
				if (index != -1) {
					if (i == 0) {
						state = new OutsideState(result2);
					} else if (state instanceof InsideState) {
						// switch from in to out, compute the border point
						Point transPoint = computeInterSectPoint(shapeHandler, point, mInk.mPoints[i - 1], index);
						state = state.nextState(transPoint, true, false);
					} else {
						// do nothing, already out
					}
					flag |= 0x01;
				} else {
					if (i == 0) {
						AbstractInk deletedInk = getInkWithColorAndThickness();
						deletedInk.startStroke(point.mX, point.mY, point.mPressure);
						state = new InsideState(deletedInk, result2);
					} else {
						Point transPoint = point;
						if (state instanceof OutsideState) {
							// switch from out to in, compute the border point
							transPoint = computeInterSectPoint(shapeHandler, mInk.mPoints[i - 1], point, index);
							state = state.nextState(transPoint, false, transPoint.mIsFalsePoint);
						}
						else {
							// already in
							if (mInk.mInkType == Ink.InkType.PRESSURE_PENCIL && i == mInk.mPointCount - 1) {
								//do nothing for the last point
							}
							else{
								state = state.nextState(transPoint, false, transPoint.mIsFalsePoint);
							}
						}
					}
					flag |= 0x02;
				}
				if (i == mInk.mPointCount - 1) {
					if (flag == 0x03) {
						state.finishStroke(point);
					}
					else if (flag == 0x02) {
						result2 = null;
					}
				}
			}
			return result2;
		}
		return result;
	}
	
	/**
	 * This is the same twenty-step walk, ending when shapeHandler.move accepts the truncated
	 * position with the given index.
	 */
	private Point computeInterSectPoint(ShapeHandle shapeHandler, Point tx, Point t, int index) {
		Point r = new Point();
		r.mPressure = t.mPressure;
		r.mX = t.mX;
		r.mY = t.mY;
		float segment = 20.0F;
		float xSegment = (tx.mX - t.mX) / segment;
		float ySegment = (tx.mY - t.mY) / segment;
		float pSegment = (tx.mPressure - t.mPressure) / segment;
		do {
			r.mX += xSegment;
			r.mY += ySegment;
			r.mPressure += pSegment;
		} while (!shapeHandler.move((int) r.mX, (int) r.mY, index));
		return r;
	}
	
	

	public abstract void onOrientationChanged(Matrix transform);
	
	@Override
	public abstract void transform(Matrix transform);
	public abstract void continueTransform(Matrix transform);
	public abstract void endTransform(Matrix matrix);
	
	protected abstract void rebuildPath();


	/**
	 * These hold the last point accepted by continueStroke when repeat removal is on; startStroke
	 * does not set them.
	 */
	private transient float strokePrevX, strokePrevY;
	
	/**
	 * This is false by default, so repeated points are kept unless setNeedRemoveRepeatPoint(true)
	 * is called.
	 */
	private transient boolean mNeedRemoveRepeatPoint = false;
	public void setNeedRemoveRepeatPoint(boolean needRepeatPoint) {
		mNeedRemoveRepeatPoint = needRepeatPoint;
	}
}
