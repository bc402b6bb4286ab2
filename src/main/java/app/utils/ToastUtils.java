/*
 * Shows Android toasts only while a static switch, off by default, is turned on.
 */
package app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
	private static boolean enabled = false;
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static Toast toast = null;
	private static Object lock = new Object();

	/**
	 * 是否使能弹出提示
	 * 
	 * @param enabled
	 *            true：使能，false：不使能
	 */
	public static void setEnabled(boolean enabled) {
		// Checked on every show call, so a change applies to the next toast.
		ToastUtils.enabled = enabled;
	}

	private static void showToast(final Context context, final String message, final int duration) {
		if (!enabled) {
			return;
		}
		Toast.makeText(context, message, duration).show();
	}

	/**
	 * 长时间提示
	 */
	public static void showShortToast(Context context, String message) {
		// Uses Toast.LENGTH_LONG, the longer of the two standard durations.
		showToast(context, message, Toast.LENGTH_LONG);
	}

}
