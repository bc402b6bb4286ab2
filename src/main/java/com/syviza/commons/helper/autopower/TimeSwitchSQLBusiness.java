/*
 * Static helpers over the task provider that turn Task objects into ContentValues or read them
 * from cursor rows, and that add, read, update, enable and delete tasks through a ContentResolver.
 * It also holds two checks of a task against the stored ones. isOKBeforeUpdateDB converts times to
 * minutes since midnight, merges the task's times with other enabled tasks' times for each
 * selected day, sorts them, and needs the resulting marker string to fit REGULAR_CORRECTION.
 * checkTheIntervalBetweenStartupAndShutdown rejects a task whose startup and shutdown minutes
 * match each other, or match the opposite time of another task on a shared day.
 */
package com.syviza.commons.helper.autopower;

import static com.syviza.commons.helper.autopower.Task.TaskColumns.*;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.syviza.commons.helper.autopower.Task.TaskColumns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeSwitchSQLBusiness {

	/**
	 * Minimum gap in minutes between a startup and a shutdown; at 1, only identical minutes fail
	 * the interval check.
	 */
	public static final int INTERVAL_BETWEEN_STARTUP_AND_SHUTDOWN = 1;

	public static final int DAY_AMOUNT = 7;

	/**
	 * Cap used by getAvailableTask and as the size of the per-task arrays in isOKBeforeUpdateDB.
	 */
	public static final int MAX_TASK_COUNT = 5;

	private static String TAG = "TimeSwitchSQLBusiness";

	public static Uri mUri = TimeSwitchProvider.TASK_URI;

	/**
	 * Markers that isOKBeforeUpdateDB writes for each time point: '1' for a startup, '0' for a
	 * shutdown.
	 */
	private static String TYPE_STARTUP = "1";

	private static String TYPE_SHUTDOWN = "0";

	private static String DEFAULT_SIGNS_FOR_WEEKDAYS = "0000000";

	/**
	 * Accepts a marker string made only of 0s, only of 1s, or of whole repeated 01 or 10 pairs:
	 * 1010 and 0101 match, 1100 and 101 do not.
	 */
	public static String REGULAR_CORRECTION = "(0+|1+)|(01)+|(10)+";

	/**
	 * Maps every Task field but id to its column, with enabled stored as 1 or 0, so the same
	 * values serve insert and update.
	 */
	private static ContentValues createContentValues(Task pTask) {
		ContentValues values = new ContentValues(TaskColumns.COLUMN_COUNT);
		// get startup time value from Task pTask
		values.put(STARTUP_HOUR, pTask.startupHour);
		values.put(STARTUP_MINUTES, pTask.startupMinute);
		// get shutdown time value from pTask
		values.put(SHUTDOWN_HOUR, pTask.shutdownHour);
		values.put(SHUTDOWN_MINUTES, pTask.shutdownMinute);
		// days of week
		values.put(DAYS_OF_WEEK, pTask.daysOfWeek);
		// enabled?
		values.put(ENABLED, pTask.enabled ? 1 : 0);
		// return the ContentValues object
		return values;
	}

	// get all of the alarm
	public static ArrayList<Task> getTasksList(ContentResolver pContentResolver) {
		ArrayList<Task> taskList = new ArrayList<Task>();

		// Rows come back by _id ascending with every column copied, enabled included; a null
		// cursor gives an empty list.
		Cursor c = pContentResolver.query(mUri, TASK_QUERY_COLUMNS, null, null, DEFAULT_SORT_ORDER);

		if (c != null) {
			c.moveToFirst();

			while (!c.isAfterLast()) {
				Task task = new Task();
				task.id = c.getInt(TASK_ID_INDEX);
				task.daysOfWeek = c.getString(TASK_DAYS_OF_WEEK_INDEX);
				task.startupHour = c.getInt(TASK_STARTUP_HOUR_INDEX);
				task.startupMinute = c.getInt(TASK_STARTUP_MINUTES_INDEX);
				task.shutdownHour = c.getInt(TASK_SHUTDOWN_HOUR_INDEX);
				task.shutdownMinute = c.getInt(TASK_SHUTDOWN_MINUTES_INDEX);
				task.enabled = c.getInt(TASK_ENABLED_INDEX) == 1;

				taskList.add(task);
				c.moveToNext();
			}

			c.close();
		}

		return taskList;
	}

	// get all of the alarm , except one Task
	public static ArrayList<Task> getTasksListExceptID(ContentResolver pContentResolver, int pTaskId) {
		ArrayList<Task> taskList = new ArrayList<Task>();
		// Same read as getTasksList with the row whose _id equals pTaskId left out; the interval
		// check relies on this so a task is not compared with its own stored row.
		Cursor c = pContentResolver.query(mUri, TASK_QUERY_COLUMNS, ID + "!=?", new String[] { "" + pTaskId }, DEFAULT_SORT_ORDER);

		if (c != null) {
			c.moveToFirst();

			while (!c.isAfterLast()) {
				Task task = new Task();
				task.id = c.getInt(TASK_ID_INDEX);
				task.daysOfWeek = c.getString(TASK_DAYS_OF_WEEK_INDEX);
				task.startupHour = c.getInt(TASK_STARTUP_HOUR_INDEX);
				task.startupMinute = c.getInt(TASK_STARTUP_MINUTES_INDEX);
				task.shutdownHour = c.getInt(TASK_SHUTDOWN_HOUR_INDEX);
				task.shutdownMinute = c.getInt(TASK_SHUTDOWN_MINUTES_INDEX);
				task.enabled = c.getInt(TASK_ENABLED_INDEX) == 1;

				taskList.add(task);
				c.moveToNext();
			}

			c.close();
		}

		return taskList;

	}

	public static Cursor getEnableTasksCursor(ContentResolver pContentResolver) {
		// Returns an open cursor the caller must close; isOKBeforeUpdateDB closes it after
		// reading.
		return pContentResolver.query(mUri, TASK_QUERY_COLUMNS, ENABLED + "=?", new String[] { "1" }, DEFAULT_SORT_ORDER);

	}

	// add a task to database
	public static Uri addTask(Context pContext, Task pTask) {
		ContentValues values = createContentValues(pTask);
		return pContext.getContentResolver().insert(mUri, values);
	}

	public static Task getTaskByID(Context context, int pTaskId) {
		// Queries the single-row URI task/<id>; the result is null when the cursor is null or
		// holds no row.
		Cursor c = context.getContentResolver().query(ContentUris.withAppendedId(mUri, pTaskId), TASK_QUERY_COLUMNS, null, null, null);

		Task task = null;

		if (c != null) {
			if (c.moveToFirst()) {
				task = new Task(c);
			}
			c.close();
		}

		return task;
	}

	// updateTask to database
	public static void updateTask(Context pContext, Task pTask) {
		ContentValues values = createContentValues(pTask);
		ContentResolver resolver = pContext.getContentResolver();
		// Targets the row through the item URI built from pTask.id, since the provider updates
		// only by URI id.
		resolver.update(ContentUris.withAppendedId(mUri, pTask.id), values, null, null);
	}

	// delete
	public static void deleteTaskByID(Context pContext, int pId) {
		// -1 is the id of a Task from the no-arg constructor, which has no stored row.
		if (pId == -1) {
			return;
		}

		ContentResolver lResolver = pContext.getContentResolver();

		Uri lUri = ContentUris.withAppendedId(mUri, pId);
		// The empty selection makes the provider delete by id alone.
		lResolver.delete(lUri, "", null);
	}

	public static void enableTask(Context pContext, int pId, boolean pEnabled) {
		enableTaskInternal(pContext, pId, pEnabled);
	}

	private static void enableTaskInternal(Context pContext, int pId, boolean pEnabled) {
		Task lTask = getTaskByID(pContext, pId);
		enableTaskInternal(pContext, lTask, pEnabled);
	}

	/**
	 * A null task, as getTaskByID returns for an id with no row, does nothing; otherwise only the
	 * enabled column is written.
	 */
	private static void enableTaskInternal(Context pContext, final Task pTask, boolean pEnabled) {

		if (pTask == null) {
			return;
		}

		ContentResolver lContentResolver = pContext.getContentResolver();

		ContentValues lValues = new ContentValues(2);
		lValues.put(ENABLED, pEnabled ? 1 : 0);

		lContentResolver.update(ContentUris.withAppendedId(mUri, pTask.id), lValues, null, null);
	}

	// whether there are available task
	public static boolean getAvailableTask(Context pContext) {
		ContentResolver resolver = pContext.getContentResolver();
		// Counts all stored tasks, enabled or not: four tasks give true, five give false.
		Cursor c = resolver.query(mUri, TaskColumns.TASK_QUERY_COLUMNS, null, null, TaskColumns.DEFAULT_SORT_ORDER);

		// the max task count is 5
		boolean available = c.getCount() < MAX_TASK_COUNT;
		c.close();
		return available;
	}

	/**
	 * For each day selected in pSourceTask, merges that day's startup and shutdown times from
	 * other enabled stored tasks with the source's times. It sorts them by minute and requires the
	 * marker sequence to match REGULAR_CORRECTION. Returns seven slots: failing day indexes fill
	 * the array from the front, and the remaining slots stay -1.
	 */
	public static int[] isOKBeforeUpdateDB(Context pContext, Task pSourceTask) {
		ContentResolver pContentResolver = pContext.getContentResolver();
		Cursor tempCursor = null;
		tempCursor = getEnableTasksCursor(pContentResolver);

		HashMap<String, String> tempSubMap = new HashMap<String, String>();

		// Five slots start as all-zero masks; a slot no enabled task fills never matches a
		// selected day, so its null time entries are never parsed.
		String[] lWeekDays = { DEFAULT_SIGNS_FOR_WEEKDAYS, DEFAULT_SIGNS_FOR_WEEKDAYS, DEFAULT_SIGNS_FOR_WEEKDAYS, DEFAULT_SIGNS_FOR_WEEKDAYS, DEFAULT_SIGNS_FOR_WEEKDAYS };

		String[] lStartupTime = new String[MAX_TASK_COUNT];
		String[] lShutdownTime = new String[MAX_TASK_COUNT];

		// Times become minutes since midnight, e.g. 8:30 gives 510, and an unset -1 and -1 gives
		// -61.
		String lStartupTimeStr = changTimeFromIntToStr(pSourceTask.startupHour, pSourceTask.startupMinute);
		String lShutdownTimeStr = changTimeFromIntToStr(pSourceTask.shutdownHour, pSourceTask.shutdownMinute);

		int[] errorDays = { -1, -1, -1, -1, -1, -1, -1 };
		int rows = 0;
		int j = 0;

		tempCursor.moveToFirst();
		while (!tempCursor.isAfterLast()) {
			// Skips the stored copy of the task being checked so its old times are not merged with
			// its new ones.
			if (tempCursor.getInt(TaskColumns.TASK_ID_INDEX) == pSourceTask.id) {
				tempCursor.moveToNext();
				continue;
			}
			String daysOfWeek = tempCursor.getString(TaskColumns.TASK_DAYS_OF_WEEK_INDEX);
			int startupHour = tempCursor.getInt(TaskColumns.TASK_STARTUP_HOUR_INDEX);
			int startupMin = tempCursor.getInt(TaskColumns.TASK_STARTUP_MINUTES_INDEX);
			int shutdownHour = tempCursor.getInt(TaskColumns.TASK_SHUTDOWN_HOUR_INDEX);
			int shutdownMin = tempCursor.getInt(TaskColumns.TASK_SHUTDOWN_MINUTES_INDEX);

			lWeekDays[rows] = daysOfWeek;
			lStartupTime[rows] = changTimeFromIntToStr(startupHour, startupMin);
			lShutdownTime[rows] = changTimeFromIntToStr(shutdownHour, shutdownMin);
			rows++;
			tempCursor.moveToNext();
		}
		tempCursor.close();

		for (int k = 0; k < pSourceTask.daysOfWeek.length(); k++) {
			// if the day is selected in the source task, check it
			if (pSourceTask.daysOfWeek.charAt(k) == '1') {
				for (int i = 0; i < lWeekDays.length; i++) {
					// if the day of a task has been stored in the database
					// then add the startupTime and shutdownTime
					if (lWeekDays[i].charAt(k) == pSourceTask.daysOfWeek.charAt(k)) {
						// Only times above zero are added, so midnight (0) and unset times
						// (negative) are left out; a later put at the same minute replaces the
						// earlier marker.
						if (Integer.valueOf(lStartupTime[i]) > 0) {
							tempSubMap.put(lStartupTime[i], TYPE_STARTUP);
						}
						if (Integer.valueOf(lShutdownTime[i]) > 0) {
							tempSubMap.put(lShutdownTime[i], TYPE_SHUTDOWN);
						}
					}
				}

				// A day that no other enabled task uses is never checked, so a task alone on a day
				// cannot fail here.
				if (tempSubMap.size() != 0) {
					// add the times of the source task
					if (Integer.valueOf(lStartupTimeStr) > 0) {
						tempSubMap.put(lStartupTimeStr, TYPE_STARTUP);
					}
					if (Integer.valueOf(lShutdownTimeStr) > 0) {
						tempSubMap.put(lShutdownTimeStr, TYPE_SHUTDOWN);
					}

					// Example: stored 8:00 on and 18:00 off with new 9:00 on and 17:00 off gives
					// 480, 540, 1020, 1080 and markers 1100, which fails; new 19:00 on and 20:00
					// off gives 1010, which passes.
					String lOrderMap = orderTheMapSet(tempSubMap);
					boolean isCorrect = checkOnOffOrder(lOrderMap);
					if (isCorrect == false) {
						// Failing days fill errorDays from the front, e.g. days 1 and 3 failing
						// give {1, 3, -1, -1, -1, -1, -1}.
						errorDays[j] = k;
						Log.d(TAG, "errorDays[" + j + "]: " + errorDays[j]);
						j++;
					}
				}

				// Cleared for each selected day so each day is judged only by its own times.
				tempSubMap.clear();
			}

		}

		return errorDays;
	}

	private void printMap(HashMap<String, String> tempSubMap) {
		Set<Map.Entry<String, String>> entry = tempSubMap.entrySet();
		for (Map.Entry<String, String> e : entry) {
			Log.d(TAG, "key:" + e.getKey() + "-" + "value:" + e.getValue());
		}
	}

	private static String changTimeFromIntToStr(int pHour, int pMin) {
		// Minutes since midnight as a decimal string, e.g. 23:59 gives 1439; callers parse it back
		// with Integer.valueOf.
		return "" + (pHour * 60 + pMin);
	}

	private static String orderTheMapSet(HashMap<String, String> pSourceHashMap) {
		List<HashMap.Entry<String, String>> mappingList = null;
		mappingList = new ArrayList<HashMap.Entry<String, String>>(pSourceHashMap.entrySet());

		StringBuilder tempSB = new StringBuilder();

		// Sorts by numeric value, not as strings, so 540 comes before 1020, where string order
		// would put 1020 first.
		Collections.sort(mappingList, new Comparator<Map.Entry<String, String>>() {
			public int compare(Map.Entry<String, String> mapping1, Map.Entry<String, String> mapping2) {
				return Integer.valueOf(mapping1.getKey()).compareTo(Integer.valueOf(mapping2.getKey()));
			}
		});

		int size = mappingList.size();

		// Appends each time's marker in time order, one character per distinct minute.
		for (Map.Entry<String, String> mapping : mappingList) {
			tempSB.append(mapping.getValue());

		}

		return tempSB.toString();
	}

	// check whether a source string is correct
	private static boolean checkOnOffOrder(String pSourceStr) {
		Log.d(TAG, "Order sourceStr:" + pSourceStr);
		Pattern pattern = Pattern.compile(REGULAR_CORRECTION);
		Matcher matcher = pattern.matcher(pSourceStr);
		// matches() needs the whole string to fit the pattern, not just a prefix.
		return matcher.matches();

	}

	// check the interval between startup and shutdown time
	public static boolean checkTheIntervalBetweenStartupAndShutdown(Context pContext, Task pTask) {
		int pStartupTime;
		int pShutdownTime;
		String pStartupDay;
		String pShutdownDays;
		ArrayList<Task> lTasksList = getTasksListExceptID(pContext.getContentResolver(), pTask.id);

		// Both times are in minutes since midnight; the two day variables hold the same mask,
		// which needs at least DAY_AMOUNT characters or charAt throws.
		pStartupTime = pTask.startupHour * 60 + pTask.startupMinute;
		pShutdownTime = pTask.shutdownHour * 60 + pTask.shutdownMinute;
		pStartupDay = pTask.daysOfWeek;
		pShutdownDays = pTask.daysOfWeek;

		// to check whether the interval between the time of startup and shutdown are correct
		for (int i = 0; i < DAY_AMOUNT; i++) {
			if (pStartupDay.charAt(i) == '1' && pShutdownDays.charAt(i) == '1') {
				// With a minimum of 1, this fails only when the task starts and shuts down at the
				// same minute on a selected day.
				int interval = Math.abs(pStartupTime - pShutdownTime);
				if (interval < INTERVAL_BETWEEN_STARTUP_AND_SHUTDOWN) {
					return false;
				}
			}
		}

		for (int i = 0; i < lTasksList.size(); i++) {
			Task lTask = lTasksList.get(i);
			String lStartupWeekDays = lTask.daysOfWeek;
			String lShutdownWeekDays = lTask.daysOfWeek;
			int lStartdownTime = lTask.startupHour * 60 + lTask.startupMinute;
			int lShutdownTime = lTask.shutdownHour * 60 + lTask.shutdownMinute;
			for (int j = 0; j < DAY_AMOUNT; j++) {
				int interval;
				// On each day both tasks select, the new startup is compared with the other task's
				// shutdown, and below it the new shutdown with the other's startup; a new startup
				// at 8:00 against a shutdown at 8:00 gives 0 and fails.
				if (pStartupDay.charAt(j) == '1' && lShutdownWeekDays.charAt(j) == '1') {
					interval = Math.abs(pStartupTime - lShutdownTime);
					if (interval < INTERVAL_BETWEEN_STARTUP_AND_SHUTDOWN) {
						return false;
					}

				}
				if (pShutdownDays.charAt(j) == '1' && lStartupWeekDays.charAt(j) == '1') {
					interval = Math.abs(pShutdownTime - lStartdownTime);
					if (interval < INTERVAL_BETWEEN_STARTUP_AND_SHUTDOWN) {
						return false;
					}

				}
			}
		}

		return true;
	}

	// get all of the shutdown alarm
	public static ArrayList<Task> getEnableShutdownTasksList(Context pContext) {
		ArrayList<Task> tasks = new ArrayList<Task>();
		// Selects enabled rows whose shutdown hour is not INVALID_TIME; enabled is not copied, so
		// each returned Task keeps the false set by the no-arg constructor.
		Cursor c = pContext.getContentResolver().query(mUri, TASK_QUERY_COLUMNS, SHUTDOWN_HOUR + "!=? and " + ENABLED + "=?", new String[] { "" + Task.INVALID_TIME, "1" }, DEFAULT_SORT_ORDER);

		if (c != null) {
			c.moveToFirst();

			while (!c.isAfterLast()) {
				Task task = new Task();
				task.id = c.getInt(TASK_ID_INDEX);
				task.daysOfWeek = c.getString(TASK_DAYS_OF_WEEK_INDEX);

				// Get the hour and minute the alarm should shut down.
				task.shutdownHour = c.getInt(TASK_SHUTDOWN_HOUR_INDEX);
				task.shutdownMinute = c.getInt(TASK_SHUTDOWN_MINUTES_INDEX);

				// Get the hour and minute the alarm should startup.
				task.startupHour = c.getInt(TASK_STARTUP_HOUR_INDEX);
				task.startupMinute = c.getInt(TASK_STARTUP_MINUTES_INDEX);

				tasks.add(task);
				c.moveToNext();
			}

			c.close();
		}

		return tasks;
	}

	// get all of the startup alarm
	public static ArrayList<Task> getEnableStartupTasksList(Context pContext) {
		ArrayList<Task> tasks = new ArrayList<Task>();
		// Same read as getEnableShutdownTasksList but filtered on the startup hour, so a task with
		// both times set shows up in both lists.
		Cursor c = pContext.getContentResolver().query(mUri, TASK_QUERY_COLUMNS, STARTUP_HOUR + "!=? and " + ENABLED + "=?", new String[] { "" + Task.INVALID_TIME, "1" }, DEFAULT_SORT_ORDER);

		if (c != null) {
			c.moveToFirst();

			while (!c.isAfterLast()) {
				Task task = new Task();
				task.id = c.getInt(TASK_ID_INDEX);
				task.daysOfWeek = c.getString(TASK_DAYS_OF_WEEK_INDEX);

				// Get the hour and minute the alarm should shut down.
				task.shutdownHour = c.getInt(TASK_SHUTDOWN_HOUR_INDEX);
				task.shutdownMinute = c.getInt(TASK_SHUTDOWN_MINUTES_INDEX);

				// Get the hour and minute the alarm should startup.
				task.startupHour = c.getInt(TASK_STARTUP_HOUR_INDEX);
				task.startupMinute = c.getInt(TASK_STARTUP_MINUTES_INDEX);

				tasks.add(task);
				c.moveToNext();
			}

			c.close();
		}

		return tasks;
	}
}
