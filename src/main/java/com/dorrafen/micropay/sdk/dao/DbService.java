package com.dorrafen.micropay.sdk.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local record of when each user last submitted the ID photos for certification.
 */
public class DbService extends SQLiteOpenHelper {
	private static final String DB_NAME = "micropay_sdk.db";
	private static DbService instance;
	private Context appContext;

	private DbService(Context context) {
		super(context, DB_NAME, null, 1);
		appContext = context;
	}

	/** One per application (a new application, as in a new test, gets its own). */
	public static synchronized DbService getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.appContext != app) {
			if (instance != null)
				instance.close();
			instance = new DbService(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE certify_submit (userId TEXT PRIMARY KEY, submitTime INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The submit time in ms, or -1 when this user has none. */
	public long getSubmitTimeByUserId(String userId) {
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT submitTime FROM certify_submit WHERE userId = ?", new String[] { userId });
		try {
			return c.moveToFirst() ? c.getLong(0) : -1;
		} finally {
			c.close();
		}
	}

	public void saveSubmitTime(String userId, long time) {
		ContentValues values = new ContentValues();
		values.put("userId", userId);
		values.put("submitTime", time);
		getWritableDatabase().insertWithOnConflict("certify_submit", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}
}
