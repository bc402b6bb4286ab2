/*
 * Writes Android log messages under one fixed tag, prefixes each with the calling file name and
 * line, and can be switched off for all levels at once.
 */
package app.utils;

import android.util.Log;

public class Logger {
	private static String TAG = "MengYouSDK";
	private static boolean enabled = true;

	public static void logDebug(String info) {
		if (enabled) {
			Log.d(TAG, buildMessage(info));
		}
	}

	public static void logError(String info) {
		if (enabled) {
			Log.e(TAG, buildMessage(info));
		}
	}

	/**
	 * Stack index 2 skips buildMessage and the logDebug, logError or logInfo wrapper, so the
	 * prefix names the wrapper's caller.
	 */
	private static String buildMessage(String info) {
		StringBuilder sb = new StringBuilder();
		Exception ex = new Exception();
		sb.append(ex.getStackTrace()[2].getFileName());
		sb.append("|");
		sb.append(ex.getStackTrace()[2].getLineNumber());
		sb.append("|");
		sb.append(info);
		return sb.toString();
	}

	public static void logInfo(String info) {
		if (enabled) {
			Log.i(TAG, buildMessage(info));
		}
	}

	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}
}
