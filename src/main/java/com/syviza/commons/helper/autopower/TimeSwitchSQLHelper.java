/*
 * Opens the SQLite database that holds scheduled power-on and power-off tasks, one row per task
 * with its days of week, its startup and shutdown hour and minute, and an enabled flag. The
 * framework calls onCreate on first open and onUpgrade when the stored version is lower than
 * DATABASE_VERSION, and both build the schema through createTable.
 */
package com.syviza.commons.helper.autopower;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TimeSwitchSQLHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "switchtime.db";

    public static final String TABLE_TASK = "task";

    public TimeSwitchSQLHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    public TimeSwitchSQLHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored task. The table is dropped before it is recreated,
        // because a plain CREATE TABLE with no IF NOT EXISTS clause fails on a table that already
        // exists.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TASK);
        createTable(db);
    }

    private void createTable(SQLiteDatabase db) {
        // create table
        db.execSQL("CREATE TABLE "
                + TABLE_TASK
                + " (_id INTEGER PRIMARY KEY,"
                + "daysofweek TEXT, startup_hour INTEGER, startup_minutes INTEGER, shutdown_hour INTEGER, shutdown_minutes INTEGER, enabled BOOLEAN "
                + ");");
    }

}
