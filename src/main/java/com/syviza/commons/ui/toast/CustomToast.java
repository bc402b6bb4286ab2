/*
 * Shows short text messages as toasts with a custom layout, placed a fixed density-scaled distance
 * above the bottom centre of the screen. All showToast and showToastLong overloads reuse one
 * shared static Toast, so each call reconfigures that same object rather than building a new one.
 * The text overloads inflate a fresh layout on every call and write the text into its message
 * TextView; the view overloads show a caller-built view instead. A second static toast keeps its
 * first layout and only has its text replaced, and cancelToast dismisses both.
 */
package com.syviza.commons.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syviza.commons.ui.R;
import com.syviza.commons.ui.ViewUtil;

public class CustomToast {

	/**
	 * Distance in dp from the bottom edge; it is multiplied by the display density, so at density
	 * 2.0 the toast sits 128 px up.
	 */
	private static final int SYSTEM_TOAST_Y_OFFSET = 64;

	/**
	 * Created lazily on the first call of any overload and then kept, so later calls change the
	 * view, duration and gravity of this same object.
	 */
	private static Toast mToast;
	/**
	 * Used only by showStableToast; its view is inflated once on the first call, and later calls
	 * only swap the text.
	 */
	private static Toast mStableToast;

	public static void showToast(Context mContext, CharSequence text, int resLayout, int duration) {
		// The shared toast is built with the application context and reused for every later
		// call.
		if (mToast == null) {
			mToast = new Toast(mContext.getApplicationContext());
		}
		View toastView;
		// Zero or a negative id falls back to the default layout. Any other layout must contain a
		// TextView with id message, because the text is written there below.
		if (resLayout <= 0) {
			toastView = LayoutInflater.from(mContext).inflate(R.layout.custom_toast_layout, null);
		} else {
			toastView = LayoutInflater.from(mContext).inflate(resLayout, null);
		}
		ViewUtil.autoScaleByDeviceType(toastView);
		mToast.setDuration(duration);
		mToast.setView(toastView);
		float density = mContext.getResources().getDisplayMetrics().density;
		// Converts the dp offset to whole pixels, e.g. 64 × 1.5 = 96.
		int yOffset = Math.round(SYSTEM_TOAST_Y_OFFSET * density);
		mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
		// A layout without R.id.message yields null here, and setText then throws.
		TextView mText = (TextView) mToast.getView().findViewById(R.id.message);
		mText.setText(text);
		mToast.show();
	}

	/**
	 * Uses Toast.LENGTH_SHORT as the duration.
	 */
	public static void showToast(Context mContext, CharSequence text, int resLayout) {
		showToast(mContext, text, resLayout, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context mContext, CharSequence text) {
		showToast(mContext, text, R.layout.custom_toast_layout);
	}

	/**
	 * Resolves the string resource first; an unknown id throws Resources.NotFoundException.
	 */
	public static void showToast(Context mContext, int resId, int resLayout) {
		String text = mContext.getResources().getString(resId);
		showToast(mContext, text, resLayout);
	}

	public static void showToast(Context mContext, int resId) {
		String text = mContext.getResources().getString(resId);
		showToast(mContext, text, R.layout.custom_toast_layout);
	}

	/**
	 * Same placement as showToast, but always long, with the text left-aligned. The padding is in
	 * raw pixels, not dp, and is applied to a freshly inflated layout each call.
	 */
	public static void showToastLong(Context mContext, CharSequence text) {
		if (mToast == null) {
			mToast = new Toast(mContext);
		}
		View toastView = LayoutInflater.from(mContext).inflate(R.layout.custom_toast_layout, null);
		ViewUtil.autoScaleByDeviceType(toastView);
		mToast.setDuration(Toast.LENGTH_LONG);
		mToast.setView(toastView);
		float density = mContext.getResources().getDisplayMetrics().density;
		int yOffset = Math.round(SYSTEM_TOAST_Y_OFFSET * density);
		mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
		TextView mText = (TextView) mToast.getView().findViewById(R.id.message);
		mText.setText(text);
		mText.setGravity(Gravity.LEFT);
		mText.setPadding(4, 2, 4, 2);
		mToast.show();
	}

	/**
	 * Shows a caller-built view with the short duration and the standard bottom offset; no text is
	 * set.
	 */
	public static void showToast(Context mContext, View v) {
		if (mToast == null) {
			mToast = new Toast(mContext);
		}
		ViewUtil.autoScaleByDeviceType(v);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setView(v);
		float density = mContext.getResources().getDisplayMetrics().density;
		int yOffset = Math.round(SYSTEM_TOAST_Y_OFFSET * density);
		mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
		mToast.show();
	}

	/**
	 * Places the view by gravity alone, with zero offsets.
	 */
	public static void showToast(Context mContext, View v, int gravity) {
		if (mToast == null) {
			mToast = new Toast(mContext);
		}
		ViewUtil.autoScaleByDeviceType(v);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.setGravity(gravity, 0, 0);
		mToast.setView(v);
		mToast.show();
	}

	/**
	 * Always uses Toast.LENGTH_LONG; the next overload takes an explicit duration.
	 */
	public static void showToast(Context mContext, View v, int gravity, int x, int y) {
		if (mToast == null) {
			mToast = new Toast(mContext);
		}
		ViewUtil.autoScaleByDeviceType(v);
		mToast.setDuration(Toast.LENGTH_LONG);
		mToast.setGravity(gravity, x, y);
		mToast.setView(v);
		mToast.show();
	}

	public static void showToast(Context mContext, View v, int gravity, int x, int y, int duration) {
		if (mToast == null) {
			mToast = new Toast(mContext);
		}
		ViewUtil.autoScaleByDeviceType(v);
		mToast.setDuration(duration);
		mToast.setGravity(gravity, x, y);
		mToast.setView(v);
		mToast.show();
	}

	/**
	 * Only the first call inflates and configures the view. Later calls ignore mContext and
	 * replace only the text.
	 */
	public static void showStableToast(Context mContext, CharSequence text) {
		if (mStableToast == null) {
			mStableToast = new Toast(mContext);
			View toastView = LayoutInflater.from(mContext).inflate(R.layout.custom_toast_layout, null);
			ViewUtil.autoScaleByDeviceType(toastView);
			mStableToast.setDuration(Toast.LENGTH_SHORT);
			mStableToast.setView(toastView);
		}
		TextView mText = (TextView) mStableToast.getView().findViewById(R.id.message);
		mText.setText(text);
		mStableToast.show();
	}

	/**
	 * Cancels both toasts, not just the one shown last; a toast that was never created is skipped.
	 */
	public static void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
		if (mStableToast != null) {
			mStableToast.cancel();
		}
	}

}
