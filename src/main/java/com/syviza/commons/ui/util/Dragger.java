/*
 * Turns a stream of touch events into drag deltas for a view, with rubber-band resistance near the
 * edges. The view's edges may cross the soft limits only with growing resistance, and never pass
 * the hard limits. onTouchEvent routes down, move and up/cancel events to handlers that report to
 * the OnDragListener. Each move adjusts the pointer position per axis through computeNextX and
 * computeNextY, then sends the difference from the previously reported position, so the listener
 * must apply these deltas to the view itself. On release, rebound sends one last delta that brings
 * axes with auto rebound back inside the soft limits.
 */
package com.syviza.commons.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class Dragger implements Draggable {

	private static final String TAG = "Dragger";

	private static final double HALF_PI = Math.PI / 2;

	/**
	 * Width and height are read again on each move, so a resize during a drag is picked up.
	 */
	private final DragViewOps mTarget;

	private final boolean mAutoReboundX;
	private final boolean mAutoReboundY;

	private final float mSoftLimitLeft;
	private final float mSoftLimitRight;
	private final float mSoftLimitTop;
	private final float mSoftLimitBottom;

	private final float mHardLimitLeft;
	private final float mHardLimitRight;
	private final float mHardLimitTop;
	private final float mHardLimitBottom;

	/**
	 * Width of the resistance band between each soft and hard limit, e.g. soft left 100 and hard
	 * left 40 give 60.
	 */
	private final float mTotalSoftLimitLeft;
	private final float mTotalSoftLimitRight;
	private final float mTotalSoftLimitTop;
	private final float mTotalSoftLimitBottom;

	/**
	 * Read once at construction; used as the far end of the right and bottom resistance curves.
	 */
	private final int mDisplayWidth;
	private final int mDisplayHeight;

	/**
	 * only for computing nextPosition.
	 */
	private int[] mLocation = new int[2];

	/**
	 * current offset in the view coordinates of the pointer position. this is
	 * relative to the top/left edges of the view.
	 */
	private float mPointerOffsetX;

	/**
	 * current offset in the view coordinates of the pointer position. this is
	 * relative to the top/left edges of the view.
	 */
	private float mPointerOffsetY;

	/**
	 * pointer position in screen coordinates from the previous event.
	 */
	private float mPrevX;

	/**
	 * pointer position in screen coordinates from the previous event.
	 */
	private float mPrevY;

	private OnDragListener mListener;

	/**
	 * Set on ACTION_DOWN, so an up or cancel without a preceding down triggers no rebound and no
	 * onDragEnd.
	 */
	private boolean mDragging;

	public Dragger(Context context, DragViewOps target, boolean autoReboundX,
			boolean autoReboundY, float softLimitLeft, float softLimitRight,
			float softLimitTop, float softLimitBottom, float hardLimitLeft,
			float hardLimitRight, float hardLimitTop, float hardLimitBottom) {
		mTarget = target;
		mAutoReboundX = autoReboundX;
		mAutoReboundY = autoReboundY;

		mSoftLimitLeft = softLimitLeft;
		mSoftLimitRight = softLimitRight;
		mSoftLimitTop = softLimitTop;
		mSoftLimitBottom = softLimitBottom;

		mHardLimitLeft = hardLimitLeft;
		mHardLimitRight = hardLimitRight;
		mHardLimitTop = hardLimitTop;
		mHardLimitBottom = hardLimitBottom;

		// Runs before the band widths are derived, so none of those widths is negative.
		checkBounds();

		mTotalSoftLimitLeft = softLimitLeft - hardLimitLeft;
		mTotalSoftLimitRight = hardLimitRight - softLimitRight;
		mTotalSoftLimitTop = softLimitTop - hardLimitTop;
		mTotalSoftLimitBottom = hardLimitBottom - softLimitBottom;

		final DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mDisplayWidth = dm.widthPixels;
		mDisplayHeight = dm.heightPixels;
	}

	private void checkBounds() {
		if (mSoftLimitLeft < mHardLimitLeft) {
			throw new IllegalArgumentException(
					"soft limit of left must not less than the hard one");
		}
		if (mSoftLimitRight > mHardLimitRight) {
			throw new IllegalArgumentException(
					"soft limit of right must not greater than the hard one");
		}
		if (mSoftLimitTop < mHardLimitTop) {
			throw new IllegalArgumentException(
					"soft limit of top must not less than the hard one");
		}
		if (mSoftLimitBottom > mHardLimitBottom) {
			throw new IllegalArgumentException(
					"soft limit of bottom must not greater than the hard one");
		}
	}

	@Override
	public void setOnDragListener(OnDragListener listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without a listener no drag state is recorded. Every path returns false, so the event is
		// never consumed and the caller keeps its own touch handling.
		if (mListener == null) {
			return false;
		}
		int action = event.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			return onActionDown(event);
		case MotionEvent.ACTION_MOVE:
			return onActionMove(event);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			return onActionDone(event);
		}
		return false;
	}

	private boolean onActionDown(MotionEvent event) {
		mDragging = true;
		mPrevX = event.getRawX();
		mPrevY = event.getRawY();

		mTarget.getLocationOnScreen(mLocation);

		// Pointer offset inside the view, e.g. a pointer at x 300 over a view whose left is 250
		// gives 50; it stays fixed for the whole drag.
		mPointerOffsetX = mPrevX - mLocation[0];
		mPointerOffsetY = mPrevY - mLocation[1];

		mListener.onDragBegin();

		return false;
	}

	private boolean onActionMove(MotionEvent event) {
		float curX = event.getRawX();
		float curY = event.getRawY();
		onMove(curX, curY);
		return false;
	}

	private void onMove(float curX, float curY) {
		float nextX = computeNextX(curX);
		float nextY = computeNextY(curY);

		// mPrevX and mPrevY hold the adjusted position, not the raw one, so each delta is measured
		// against what the listener last received.
		float dX = nextX - mPrevX;
		float dY = nextY - mPrevY;

		mPrevX = nextX;
		mPrevY = nextY;

		mListener.onDrag(dX, dY);
	}

	private float computeNextX(float curX) {
		// With no horizontal motion the delta is zero, so the limit math is skipped.
		if (curX == mPrevX) {
			return curX;
		}

		final int w = mTarget.getWidth();

		float nextLeft = curX - mPointerOffsetX;
		float nextRight = nextLeft + w;

		float dX = curX - mPrevX;

		// Inside the soft limits the pointer is followed one to one.
		boolean isExceedLimit = exceedLimitX(nextLeft, nextRight, dX);
		if (!isExceedLimit) {
			return curX;
		}

		float result;
		// The left case is tested first, so a view wider than the soft range resolves to the left
		// side.
		if (curX - mPointerOffsetX <= mSoftLimitLeft) {// Near Left
			// Fraction of the way from the soft limit to the screen edge. It reaches 1 exactly
			// when the pointer hits x 0, because nextLeft is then -mPointerOffsetX. Example: soft
			// left 100, hard left 40, offset 50 and nextLeft 25 give 75/150 = 0.5; sin(π/4) ≈
			// 0.707 gives a 42.4 px overshoot, so computedLeft is 57.6 and the reported pointer x
			// is 107.6.
			double fragment = Math.min((double) (mSoftLimitLeft - nextLeft)
					/ (mSoftLimitLeft + mPointerOffsetX), 1);
			// The sine grows the overshoot quickly at first and flattens it as it nears the full
			// band width.
			double length = mTotalSoftLimitLeft
					* Math.sin(fragment * HALF_PI);
			float computedLeft = (float) (mSoftLimitLeft - length);
			result = computedLeft + mPointerOffsetX;

			// Pins the edge to the hard limit once the overshoot uses up the whole band.
			if (computedLeft <= mHardLimitLeft) {
				result = mHardLimitLeft + mPointerOffsetX;
			}
		} else {// Near Right

			// Mirror of the left case: the fraction reaches 1 when the pointer reaches the display
			// width, because nextRight then equals mDisplayWidth + w - mPointerOffsetX.
			float denominator = mDisplayWidth - mSoftLimitRight + w
					- mPointerOffsetX;
			float fragment = Math.min((nextRight - mSoftLimitRight)
					/ denominator, 1);
			double length = mTotalSoftLimitRight * Math.sin(fragment * HALF_PI);
			float computedRight = (float) (mSoftLimitRight + length);
			result = computedRight - w + mPointerOffsetX;

			if (computedRight >= mHardLimitRight) {
				result = mHardLimitRight - w + mPointerOffsetX;
			}
		}

		return result;
	}

	private float computeNextY(float curY) {
		if (curY == mPrevY) {
			return curY;
		}

		final int h = mTarget.getHeight();

		float nextTop = curY - mPointerOffsetY;
		float nextBottom = nextTop + h;

		float dY = curY - mPrevY;

		boolean isExceedLimit = exceedLimitY(nextTop, nextBottom, dY);
		if (!isExceedLimit) {// 在软性边界里面
			return curY;
		}

		float result;
		// Same curve as the horizontal case: the top reaches full resistance at screen y 0, and
		// the bottom at the display height.
		if (curY - mPointerOffsetY <= mSoftLimitTop) {// Near Top
			double fragment = Math.min((double) (mSoftLimitTop - nextTop)
					/ (mSoftLimitTop + mPointerOffsetY), 1);
			double length = mTotalSoftLimitTop * Math.sin(fragment * HALF_PI);
			float computedTop = (float) (mSoftLimitTop - length);
			result = computedTop + mPointerOffsetY;

			if (computedTop <= mHardLimitTop) {
				result = mHardLimitTop + mPointerOffsetY;
			}
		} else { // Near Bottom
			float denominator = mDisplayHeight - mSoftLimitBottom + h
					- mPointerOffsetY;
			float fragment = Math.min((nextBottom - mSoftLimitBottom)
					/ denominator, 1);
			double length = mTotalSoftLimitBottom * Math.sin(fragment
					* HALF_PI);
			float computedBottom = (float) (mSoftLimitBottom + length);
			result = computedBottom - h + mPointerOffsetY;

			if (computedBottom >= mHardLimitBottom) {
				result = mHardLimitBottom - h + mPointerOffsetY;
			}
		}

		return result;
	}

	private boolean exceedLimitX(float nextLeft, float nextRight, float dX) {
		boolean exceedLeft = false;
		// An edge exactly on the soft limit counts as exceeding only while it moves outward, so a
		// drag back inward from the boundary is followed directly.
		if (nextLeft < mSoftLimitLeft || nextLeft == mSoftLimitLeft && dX < 0) {
			exceedLeft = true;
		}

		boolean exceedRight = false;
		if (nextRight > mSoftLimitRight || nextRight == mSoftLimitRight && dX > 0) {
			exceedRight = true;
		}

		boolean isExceed = false;
		if (exceedLeft || exceedRight) {
			isExceed = true;
		}

		return isExceed;
	}

	private boolean exceedLimitY(float nextTop, float nextBottom, float dY) {
		boolean exceedTop = false;
		if (nextTop < mSoftLimitTop || nextTop == mSoftLimitTop && dY < 0) {
			exceedTop = true;
		}

		boolean exceedBottom = false;
		if (nextBottom > mSoftLimitBottom
				|| nextBottom == mSoftLimitBottom && dY > 0) {
			exceedBottom = true;
		}

		boolean isExceed = false;
		if (exceedTop || exceedBottom) {
			isExceed = true;
		}
		return isExceed;
	}

	private boolean onActionDone(MotionEvent event) {
		if (mDragging) {
			// The rebound delta is sent before onDragEnd, so the listener receives the final
			// correction while the drag is still open.
			rebound();
			mListener.onDragEnd();
			mDragging = false;
		}
		return false;
	}

	/**
	 * Starts from the last reported position and pulls each auto-rebound axis back to the nearest
	 * soft limit, e.g. a left edge at 70 with soft left 100 gives dX 30. Left and top are checked
	 * before right and bottom. onDrag is called even when both deltas are 0.
	 */
	private void rebound() {
		float dX = 0;
		float dY = 0;

		if (mAutoReboundX) {
			float w = mTarget.getWidth();

			float left = mPrevX - mPointerOffsetX;
			float right = left + w;

			if (left < mSoftLimitLeft) {
				dX = mSoftLimitLeft - left;
			} else if (right > mSoftLimitRight) {
				dX = mSoftLimitRight - right;
			}
		}

		if (mAutoReboundY) {
			float h = mTarget.getHeight();

			float top = mPrevY - mPointerOffsetY;
			float bottom = top + h;

			if (top < mSoftLimitTop) {
				dY = mSoftLimitTop - top;
			} else if (bottom > mSoftLimitBottom) {
				dY = mSoftLimitBottom - bottom;
			}
		}

		mListener.onDrag(dX, dY);
	}
}
