/*
 * Tracks app sessions in SharedPreferences using resume and pause timestamps. recordResume keeps
 * the current session id if the app was paused less than AnalyzeConfig.continueSessionMillis ago,
 * or was never paused since the last resume. Otherwise it makes a new id and saves the old
 * session's id and start time as launch_session_id and launch_datetime. A non-zero a_start_time
 * marks the app as in the foreground, and recordPause sets it back to 0. Calls are expected in
 * resume/pause pairs.
 */
package com.evrebex.myou.analyze;

import app.utils.FileMd5Verifier;
import app.utils.Logger;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrebex.myou.MengYouConfig;
import com.evrebex.myou.PrefsHelper;

import java.text.SimpleDateFormat;

public class SessionManager {
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private static SessionManager instance = null;

	private SessionManager() {
	}

	static SessionManager getInstance() {
		if (instance == null) {
			synchronized (SessionManager.class) {
				if (instance == null) {
					instance = new SessionManager();
				}
			}
		}
		return instance;
	}

	/**
	 * The old session is recorded for upload only if both its id and start time exist.
	 * session_end_time is reset to 0 for the new session.
	 */
	private String startNewSession(Context context, SharedPreferences preferences) {
		String newSessionId = generateSessionId(context);

		SharedPreferences.Editor editor = preferences.edit();
		String oldSessionId = preferences.getString("session_id", "empty");
		long oldSessionStartTime = preferences.getLong("session_start_time",
				-1);
		if (!"empty".equals(oldSessionId) && oldSessionStartTime != -1) {
			/* 向服务器传输上一个session的id和启动时间 */
			editor.putString("launch_session_id", oldSessionId);
			// SimpleDateFormat.format accepts a Long and treats it as epoch milliseconds.
			editor.putString("launch_datetime",
					dateFormat.format(oldSessionStartTime));
		}
		editor.putString("session_id", newSessionId);
		editor.putLong("session_start_time", System.currentTimeMillis());
		editor.putLong("session_end_time", 0);
		editor.commit();
		Logger.logInfo("Start new session: " + newSessionId);
		return newSessionId;
	}

	/**
	 * If the limit were 30000 ms, a resume 20000 ms after a pause extends the session, and a
	 * resume 40000 ms after it starts a new one. A zero a_end_time, meaning no pause was ever
	 * recorded, makes the difference huge, so the session counts as expired unless the foreground
	 * check returns first.
	 */
	private boolean isSessionExpired(SharedPreferences preferences) {
		long aStartTime = preferences.getLong("a_start_time", 0);
		long aEndTime = preferences.getLong("a_end_time", 0);
		long currentTime = System.currentTimeMillis();
		if (aStartTime != 0
				&& currentTime - aStartTime < AnalyzeConfig.continueSessionMillis) {
			// onPause 没有被调用过
			Logger.logError("onResume called before onPause");
			return false;
		} else if (currentTime - aEndTime < AnalyzeConfig.continueSessionMillis) {
			return false;
		}
		return true;
	}

	/**
	 * MD5 of device id, app key and the current milliseconds joined as a string. Only a null app
	 * key throws.
	 */
	private String generateSessionId(Context context) {
		String tempdeviceid = MengYouConfig.getDeviceId(context);
		String tempkey = MengYouConfig.getAppKey(context);
		long tempTime = System.currentTimeMillis();
		String tempValue = null;

		if (tempkey != null) {
			tempValue = tempdeviceid + tempkey + tempTime;
		} else {
			throw new RuntimeException(
					"Appkey is null or empty, please check AndroidManifest.xml");
		}

		return FileMd5Verifier.md5(tempValue);
	}

	void recordPause(Context context) {
		SharedPreferences preferences = PrefsHelper
				.getPreferences(context);
		if (preferences == null) {
			return;
		}
		SharedPreferences.Editor editor = null;

		long aStartTime = preferences.getLong("a_start_time", 0);
		// When analytics is disabled, the pause is written even without a matching resume.
		if (aStartTime == 0 && AnalyzeConfig.enabled) {
			Logger.logError("onPause called before onResume");
		} else {

			long currentTime = System.currentTimeMillis();

			editor = preferences.edit();

			// Update last launch end time
			editor.putLong("a_start_time", 0);
			editor.putLong("a_end_time", currentTime);
			editor.putLong("session_end_time", currentTime);
			editor.commit();
		}
	}

	/**
	 * Returns true only when the expiry path starts a new session. A new session created because
	 * no stored id exists still returns false.
	 */
	boolean recordResume(Context context) {
		SharedPreferences preferences = PrefsHelper
				.getPreferences(context);
		if (preferences == null) {
			return false;
		}
		boolean isStartNewSession = false;
		String launchedSessionId;
		SharedPreferences.Editor editor = null;
		if (isSessionExpired(preferences)) {
			// session 已经过期
			launchedSessionId = startNewSession(context, preferences);
			isStartNewSession = true;
		} else {

			// session没有过期
			launchedSessionId = preferences.getString("session_id", null);
			if (launchedSessionId == null) {
				Logger.logInfo("Can't get old session.");
				launchedSessionId = startNewSession(context, preferences);
			} else {
				Logger.logInfo("Extend current session: " + launchedSessionId);
			}

		}

		// 更新程序启动时间
		editor = preferences.edit();
		editor.putLong("a_start_time", System.currentTimeMillis());
		editor.putLong("a_end_time", 0);
		editor.commit();
		return isStartNewSession;
	}

}
