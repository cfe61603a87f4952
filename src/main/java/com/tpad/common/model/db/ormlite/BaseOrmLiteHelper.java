/*
 * Base OrmLite SQLite helper that passes the name, cursor factory and version on to
 * OrmLiteSqliteOpenHelper. Its create and upgrade hooks do nothing, so a subclass must provide any
 * schema.
 */
package com.tpad.common.model.db.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

public class BaseOrmLiteHelper extends OrmLiteSqliteOpenHelper {

	public BaseOrmLiteHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
	}

	/**
	 * Creates no tables. A subclass that needs a schema overrides this.
	 */
	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
	}

	/**
	 * A version bump runs nothing here, so tables and data stay exactly as they were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
