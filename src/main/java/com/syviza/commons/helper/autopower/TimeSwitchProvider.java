/*
 * Exposes the task table as a content provider. The collection URI serves query, insert and
 * delete, and task/<number> serves query, delete and update of one row by _id. A static UriMatcher
 * maps each URI to TASK or TASK_ITEM_ID, and every method throws for any other URI. Databases come
 * from the helper created in onCreate. Each write method notifies the content resolver on the URI
 * it changed, so cursors registered in query can see the change.
 */
package com.syviza.commons.helper.autopower;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.syviza.commons.util.log.LogUtils;

public class TimeSwitchProvider extends ContentProvider {

	public static final String PROVIDER_STRING = "com.syviza.autopower.onoffsetting";

	public static final String TASK_CONTENT_ADDRESS = "content://" + PROVIDER_STRING + "/task";

	private TimeSwitchSQLHelper mOpenHelper;

	/**
	 * The '#' wildcard matches only a numeric segment, so a TASK_ITEM_ID URI carries digits at
	 * path segment 1.
	 */
	private static final UriMatcher mURLMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	private static final int TASK = 1;

	private static final int TASK_ITEM_ID = 2;

	static {
		mURLMatcher.addURI(PROVIDER_STRING, "task", TASK);
		mURLMatcher.addURI(PROVIDER_STRING, "task/#", TASK_ITEM_ID);
	}

	public static final Uri TASK_URI = Uri.parse(TASK_CONTENT_ADDRESS);

	@Override
	public boolean onCreate() {
		mOpenHelper = new TimeSwitchSQLHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch (mURLMatcher.match(uri)) {
		case TASK:
			qb.setTables("task");
			break;

		case TASK_ITEM_ID:
			qb.setTables("task");
			// Limits the query to one row by appending the id segment from the URI, e.g. task/3
			// gives _id=3; the query builder ANDs this with the caller's selection.
			qb.appendWhere("_id=");
			qb.appendWhere(uri.getPathSegments().get(1));
			break;

		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

		if (cursor != null) {
			// Registers the cursor on the request URI so the notifyChange calls in insert, update
			// and delete can reach its observers.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		} else {
			LogUtils.LOG_D("Task.query: failed");
		}

		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues pInitialValues) {
		ContentValues values = new ContentValues(pInitialValues);
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		switch (mURLMatcher.match(uri)) {
		case TASK:
			// SQLiteDatabase.insert returns -1 on failure, which becomes an SQLException here; on
			// success the new row's URI is task/<rowId>.
			long rowId = db.insert("task", null, values);
			if (rowId < 0) {
				throw new SQLException("Failed to insert row into " + uri);
			}
			LogUtils.LOG_D("Added task rowId = " + rowId);
			Uri newUrl = ContentUris.withAppendedId(uri, rowId);

			getContext().getContentResolver().notifyChange(newUrl, null);

			return newUrl;
		default:
			throw new IllegalArgumentException("Cannot insert into URL: " + uri);
		}
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		int count;
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		LogUtils.LOG_D("delete uri :" + uri.toString());
		switch (mURLMatcher.match(uri)) {
		case TASK:
			count = db.delete("task", where, whereArgs);
			break;
		case TASK_ITEM_ID:
			String segmentId = uri.getPathSegments().get(1);
			long rowId = Long.parseLong(segmentId);
			LogUtils.LOG_D("Added task rowId = " + rowId);
			// A null or empty caller selection gives just the id clause; otherwise it is wrapped
			// in parentheses and ANDed, so task/4 with enabled = 1 deletes row 4 only if it is
			// enabled.
			if (TextUtils.isEmpty(where)) {
				where = Task.TaskColumns.ID + "=" + segmentId;
			} else {
				where = Task.TaskColumns.ID + "=" + segmentId + " AND (" + where + ")";
			}
			count = db.delete("task", where, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Cannot delete from URL: " + uri);
		}
		// Notifies even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {

		int count = 0;
		int flag = mURLMatcher.match(uri);
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		switch (flag) {

		case TASK_ITEM_ID:
			String segmentID = uri.getPathSegments().get(1);
			long rowID = Long.parseLong(segmentID);
			LogUtils.LOG_D("rowID:" + rowID);
			// The row is picked by the URI id alone; where and whereArgs are not used, and only
			// single-row URIs can be updated.
			count = db.update("task", values, Task.TaskColumns.ID + "=" + rowID, null);
			LogUtils.LOG_D("*** notifyChange() rowId: " + rowID + " uri " + uri);
			getContext().getContentResolver().notifyChange(uri, null);
			return count;
		default:
			throw new UnsupportedOperationException("Cannot update URL: " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		// Gives a directory MIME type for the collection URI and an item type for a single task.
		int flag = mURLMatcher.match(uri);

		switch (flag) {
		case TASK:
			return "vnd.android.cursor.dir/task";
		case TASK_ITEM_ID:
			return "vnd.android.cursor.item/task";
		default:
			throw new IllegalArgumentException("Unknown URL");
		}
	}

}
