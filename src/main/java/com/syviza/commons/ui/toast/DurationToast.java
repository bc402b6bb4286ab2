package com.syviza.commons.ui.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * A toast-like window added straight to the WindowManager, so the duration can be any number of
 * milliseconds instead of only the two system lengths.
 */
public class DurationToast {

	public static final int LENGTH_SHORT = 2000;
	public static final int LENGTH_LONG = 3500;

	/**
	 * Bound to the looper of the constructing thread. Show and hide both run there, so that thread
	 * needs a looper.
	 */
	private final Handler mHandler = new Handler();

	private int mDuration = LENGTH_SHORT;
	private float mHorizontalMargin;
	private float mVerticalMargin;
	private int mGravity = Gravity.CENTER;
	private int mOffsetX;
	private int mOffsetY;

	private View mNextView;
	private View mView;
	private WindowManager mWM;

	private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();

	private final Runnable mShow = new Runnable() {
		@Override
		public void run() {
			handleShow();
		}
	};

	private final Runnable mHide = new Runnable() {
		@Override
		public void run() {
			handleHide();
		}
	};

	public DurationToast(Context context) {
		init(context);
	}

	private void init(Context context) {
		WindowManager.LayoutParams params = mParams;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not focusable and not touchable, so input goes to the windows below. The screen stays on
		// while the view is shown.
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		params.format = PixelFormat.TRANSLUCENT;
		params.windowAnimations = android.R.style.Animation_Toast;
		// Apps targeting API 26 or newer may not add TYPE_TOAST windows themselves; from then on
		// an overlay window (with the overlay permission) is the type allowed outside an activity.
		params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_TOAST;
		params.setTitle(DurationToast.class.getName());
		// The application context is used for the WindowManager.
		mWM = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Takes effect on the next show().
	 */
	public void setView(View view) {
		mNextView = view;
	}

	public View getView() {
		return mNextView;
	}

	/**
	 * @param duration
	 *            How long to display the message. Either {@link #LENGTH_SHORT}
	 *            , {@link #LENGTH_LONG} or customized one(in milliseconds, {@code duration > 0}),
	 *            if the duration specified is <= 0, the Toast will display util
	 *            {@link #hide} is explicitly called.
	 */
	public void setDuration(int duration) {
		mDuration = duration;
	}

	public int getDuration() {
		return mDuration;
	}

	public void setMargin(float horizontalMargin, float verticalMargin) {
		mHorizontalMargin = horizontalMargin;
		mVerticalMargin = verticalMargin;
	}

	public float getHorizontalMargin() {
		return mHorizontalMargin;
	}

	public float getVerticalMargin() {
		return mVerticalMargin;
	}

	/**
	 * Set the location at which the notification should appear on the screen.
	 * 
	 * @param gravity
	 * @see android.view.Gravity
	 */
	public void setGravity(int gravity) {
		mGravity = gravity;
	}

	/**
	 * Set the location at which the notification should appear on the screen.
	 * 
	 * @param gravity
	 * @param xOffset
	 * @param yOffset
	 * @see android.view.Gravity
	 */
	public void setGravity(int gravity, int xOffset, int yOffset) {
		mGravity = gravity;
		mOffsetX = xOffset;
		mOffsetY = yOffset;
	}

	public int getGravity() {
		return mGravity;
	}

	public int getXOffset() {
		return mOffsetX;
	}

	public int getYOffset() {
		return mOffsetY;
	}

	/**
	 * Show the view for the specified duration.
	 */
	public void show() {
		mHandler.removeCallbacks(mHide);
		mHandler.post(mShow);
		// A duration of zero or less posts no hide, so the view stays until hide() is called.
		if (mDuration > 0) {
			mHandler.postDelayed(mHide, mDuration);
		}
	}

	/**
	 * Close the view if it's showing, or don't show it if it isn't showing.
	 */
	public void hide() {
		mHandler.post(mHide);
	}

	private void handleShow() {
		// Showing the same view again does nothing, so gravity, offset and margin changes apply
		// only once the view changes.
		if (mView != mNextView) {
			// remove the old view if necessary
			handleHide();
			mView = mNextView;
			int gravity = mGravity;
			final WindowManager.LayoutParams params = mParams;
			params.gravity = gravity;
			if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
				params.horizontalWeight = 1.0f;
			}
			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
				params.verticalWeight = 1.0f;
			}
			params.x = mOffsetX;
			params.y = mOffsetY;
			params.verticalMargin = mVerticalMargin;
			params.horizontalMargin = mHorizontalMargin;
			// A view that still has a parent is removed first, since addView fails for a view that
			// is already attached.
			if (mView.getParent() != null) {
				mWM.removeView(mView);
			}
			mWM.addView(mView, mParams);
		}
	}

	private void handleHide() {
		if (mView != null) {
			// the view may not have been added yet, so only remove it when it has a parent
			if (mView.getParent() != null) {
				mWM.removeView(mView);
			}
			// Clearing mView lets the same view be added again on the next show.
			mView = null;
		}
	}
}
