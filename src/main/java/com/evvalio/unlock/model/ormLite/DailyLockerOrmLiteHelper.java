/*
 * Keeps one ORMLite helper for the app database named db_jone at schema version 5, with creation
 * and upgrade left to the base helper. importTpad_funlockerDb moves key-value settings from an
 * older tpad_funlocker.db file in the app's databases directory into the process-data
 * shared-preference store, then deletes that file.
 */
package com.evvalio.unlock.model.ormLite;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.evvalio.unlock.BuildConfig;
import com.evvalio.unlock.TTApplication;
import com.j256.ormlite.support.ConnectionSource;
import com.tpad.common.model.db.ormlite.BaseOrmLiteHelper;

import java.io.File;

public class DailyLockerOrmLiteHelper extends BaseOrmLiteHelper {

	private static final String TAG = DailyLockerOrmLiteHelper.class
			.getSimpleName();

	/**
	 * 数据库名称
	 */
	private static final String DATABASE_NAME = "db_jone";
	/**
	 * 数据库版本
	 */
	private static final int DATABASE_VERSION = 5;

	private static DailyLockerOrmLiteHelper instance = null;

	private DailyLockerOrmLiteHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
	}

	/**
	 * The first caller's context builds the only instance; contexts passed in later calls are
	 * ignored.
	 */
	public static DailyLockerOrmLiteHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DailyLockerOrmLiteHelper(context, DATABASE_NAME,
					null, DATABASE_VERSION);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		super.onCreate(database, connectionSource);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		super.onUpgrade(database, connectionSource, oldVersion, newVersion);
	}

	/**
	 * 转移tpad_funlocker.db数据库
	 */
	@SuppressLint("SdCardPath")
	public void importTpad_funlockerDb() {
		// The path is built from the application ID, so it points inside this package's private
		// databases directory.
		String dbPath = "/data/data/" + BuildConfig.APPLICATION_ID
				+ "/databases/tpad_funlocker.db";
		File file = new File(dbPath);
		if (file.exists()) {
			SQLiteDatabase sqLiteDatabase = null;
			Cursor cursor = null;
			try {
				ContentValues cv = new ContentValues();
				sqLiteDatabase = SQLiteDatabase
						.openOrCreateDatabase(dbPath, null);
				cursor = sqLiteDatabase.rawQuery(
						"SELECT * FROM tpad_funlocker_attrinfo", null);
				// Each row's Value becomes a boolean when it is exactly "true" or "false" and
				// otherwise stays a string, so Value "true" under Key "x" is stored as boolean
				// true; a repeated Key overwrites the earlier entry in cv.
				while (cursor.moveToNext()) {
					String key = cursor.getString(cursor.getColumnIndex("Key"));
					String value = cursor.getString(cursor
							.getColumnIndex("Value"));
					Log.e(TAG, "tpad_funlocker_attrinfo>>Key: " + key
							+ ", Value: " + value);
					if (!TextUtils.isEmpty(value)) {
						if (value.equals("true")) {
							cv.put(key, true);
						} else if (value.equals("false")) {
							cv.put(key, false);
						} else {
							cv.put(key, value);
						}
					} else {
						// Empty or null values are stored unchanged.
						cv.put(key, value);
					}
				}
				// An empty table writes nothing, but the file is still deleted below.
				if (cv.size() > 0) {
					TTApplication.getProcessDataSPOperator().batchPutValue(cv);
				}
				cursor.close();
				sqLiteDatabase.close();
				// The file is deleted only after a successful copy, so a run that throws leaves it
				// in place for the next call to retry.
				file.delete();
			} catch (Exception e) {
				Log.e(TAG, "importTpad_funlockerDb", e);
				if (cursor != null) {
					cursor.close();
				}
				if (sqLiteDatabase != null) {
					sqLiteDatabase.close();
				}
			}
		} else {
			Log.e(TAG, "Tpad_funlockerDb不存在");
		}

	}

}
