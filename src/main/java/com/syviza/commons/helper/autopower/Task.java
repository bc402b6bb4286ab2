/*
 * Holds one scheduled power task: a day mask, a startup hour and minute, a shutdown hour and
 * minute, an enabled flag and the row id. TaskColumns names the table columns and gives each one's
 * position in TASK_QUERY_COLUMNS, so a cursor queried with that projection can be read by index,
 * as the Cursor constructor does.
 */
package com.syviza.commons.helper.autopower;

import android.database.Cursor;
import android.provider.BaseColumns;

import java.io.Serializable;

public class Task implements Serializable {

	/**
	 * Marks an hour or minute as not set; the no-arg constructor puts it in all four time fields,
	 * and the enabled startup and shutdown queries in TimeSwitchSQLBusiness leave out rows whose
	 * hour equals it.
	 */
	public static int INVALID_TIME = -1;

	public static class TaskColumns implements BaseColumns {

		public static final int COLUMN_COUNT = 7;

		public static final String STARTUP_HOUR = "startup_hour";
		public static final int TASK_STARTUP_HOUR_INDEX = 2;

		public static final String STARTUP_MINUTES = "startup_minutes";
		public static final int TASK_STARTUP_MINUTES_INDEX = 3;

		public static final String SHUTDOWN_HOUR = "shutdown_hour";
		public static final int TASK_SHUTDOWN_HOUR_INDEX = 4;

		public static final String SHUTDOWN_MINUTES = "shutdown_minutes";
		public static final int TASK_SHUTDOWN_MINUTES_INDEX = 5;

		public static final String ID = "_id";

		public static final String DEFAULT_SORT_ORDER = ID + " ASC";

		public static final int TASK_ID_INDEX = 0;

		public static final String DAYS_OF_WEEK = "daysofweek";
		public static final int TASK_DAYS_OF_WEEK_INDEX = 1;

		public static final String ENABLED = "enabled";
		public static final int TASK_ENABLED_INDEX = 6;

		/**
		 * The order of this projection fixes the *_INDEX constants: _id is 0, daysofweek 1, the
		 * four time columns 2 to 5 and enabled 6, seven entries to match COLUMN_COUNT; reordering
		 * it without changing them misreads every cursor.
		 */
		public static final String[] TASK_QUERY_COLUMNS = { ID, DAYS_OF_WEEK, STARTUP_HOUR, STARTUP_MINUTES, SHUTDOWN_HOUR, SHUTDOWN_MINUTES, ENABLED };

		public static final String WHERE_ENABLED = ENABLED + " = 1 ";

	}

	public int id;

	private static final String DEFAULT_REPEAT_DAYS = "0111110";

	private static final String DEFAULT_INVALID_DAYS = "0000000";

	/**
	 * One character per day, where '1' selects the day; the interval check in
	 * TimeSwitchSQLBusiness reads seven characters.
	 */
	public String daysOfWeek;

	public int startupHour;

	public int startupMinute;

	public int shutdownHour;

	public int shutdownMinute;

	public boolean enabled;

	/**
	 * @return days of week
	 */
	public String getDaysOfWeek() {
		return daysOfWeek;
	}

	public void setDaysOfWeek(String pDaysOfWeek) {
		this.daysOfWeek = pDaysOfWeek;
	}

	public int getStartupHour() {
		return startupHour;
	}

	public void setStartupHour(int pStartupHour) {
		this.startupHour = pStartupHour;
	}

	public int getStartupMinute() {
		return startupMinute;
	}

	public void setStartupMinute(int pStartupMinute) {
		this.startupMinute = pStartupMinute;
	}

	public int getShutdownHour() {
		return shutdownHour;
	}

	public void setShutdownHour(int pShutdownHour) {
		this.shutdownHour = pShutdownHour;
	}

	public int getShutdownMinute() {
		return shutdownMinute;
	}

	public void setShutdownMinute(int pShutdownMinute) {
		this.shutdownMinute = pShutdownMinute;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean pEnabled) {
		this.enabled = pEnabled;
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Expects a cursor projected with TASK_QUERY_COLUMNS and already moved onto a row; enabled is
	 * true only when the stored value is exactly 1.
	 */
	public Task(Cursor c) {
		this.id = c.getInt(TaskColumns.TASK_ID_INDEX);

		this.startupHour = c.getInt(TaskColumns.TASK_STARTUP_HOUR_INDEX);
		this.startupMinute = c.getInt(TaskColumns.TASK_STARTUP_MINUTES_INDEX);

		this.shutdownHour = c.getInt(TaskColumns.TASK_SHUTDOWN_HOUR_INDEX);
		this.shutdownMinute = c.getInt(TaskColumns.TASK_SHUTDOWN_MINUTES_INDEX);

		this.daysOfWeek = c.getString(TaskColumns.TASK_DAYS_OF_WEEK_INDEX);
		this.enabled = c.getInt(TaskColumns.TASK_ENABLED_INDEX) == 1;
	}

	/**
	 * Builds an unsaved task: id -1, every time INVALID_TIME and no day selected.
	 */
	public Task() {
		id = -1;
		startupHour = INVALID_TIME;
		startupMinute = INVALID_TIME;
		shutdownHour = INVALID_TIME;
		shutdownMinute = INVALID_TIME;
		daysOfWeek = DEFAULT_INVALID_DAYS;
		enabled = false;

	}

	@Override
	public String toString() {
		return "ID: " + this.id + " DAYS: " + this.daysOfWeek + " STARTUP_HOUR: " + this.startupHour + " STARTUP_MINUTE: " + this.startupMinute + " SHUTDOWN_HOUR: " + this.shutdownHour + " SHUTDOWN_MINUTE: " + this.shutdownMinute + " ENABLED: " + this.enabled;
	}

}
