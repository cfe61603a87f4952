/*
 * Content provider that gives other processes access to one named SharedPreferences file and to
 * the application's database. The supplied UriMatcher sorts each URI into the preference code or
 * the database code. A query on the preferences returns every key/value pair, and an insert writes
 * ContentValues by type. On the database, the selection string is the whole SQL statement, and
 * selectionArgs are bound to its parameters. Each database call gets its connection from the
 * application, which must be a CommonWithProcessDataApp. Delete and getType do nothing.
 */
package com.tpad.common.model.processData;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.stmt.StatementBuilder.StatementType;
import com.j256.ormlite.support.CompiledStatement;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.tpad.common.application.CommonWithProcessDataApp;

import java.util.Map;

public abstract class BaseProcessDataContentProvider extends ContentProvider {

	/**
	 * These are the codes the subclass's UriMatcher must return for the preference URI and the
	 * database URI. Any other code makes every operation do nothing.
	 */
	protected static final int CODE_SP = 1;
	protected static final int CODE_DB = 2;

	private static final String TAG = "ProcessDataContentProvider";

	private final UriMatcher uriMatcher;
	private final String spName;

	/**
	 * authority is not stored or used here. Only the matcher decides what a URI means.
	 */
	public BaseProcessDataContentProvider(UriMatcher uriMatcher,
			String authority, String spName) {
		this.uriMatcher = uriMatcher;
		this.spName = spName;
	}

	@Override
	public boolean onCreate() {
		// There is nothing to set up. The preferences and the connection are fetched on each call.
		return true;
	}

	/**
	 * Android caches SharedPreferences by name, so calling this on every request reuses one
	 * instance.
	 */
	private SharedPreferences getSp() {
		return getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
	}

	/**
	 * Compiles sql with no field types on the application's read-write connection, then binds the
	 * arguments. If the application is not a CommonWithProcessDataApp, the cast throws. The
	 * callers' catch blocks log that and treat it as a failure.
	 */
	private CompiledStatement compile(String sql, String[] args,
			StatementType type) throws Exception {
		ConnectionSource source = ((CommonWithProcessDataApp) getContext()
				.getApplicationContext()).getConnectionSource();
		CompiledStatement statement = source.getReadWriteConnection(null)
				.compileStatement(sql, type, new FieldType[0],
						DatabaseConnection.DEFAULT_RESULT_FLAGS, false);
		// Binds each argument in order by zero-based index as a string, and binds nothing when
		// args is null. For example, {"a", "it's"} fill the two ? of INSERT INTO t VALUES (?, ?),
		// and the quote needs no escaping.
		for (int i = 0; args != null && i < args.length; i++) {
			statement.setObject(i, args[i], SqlType.STRING);
		}
		return statement;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		switch (uriMatcher.match(uri)) {
			case CODE_SP:
				// Each preference becomes one row of key and value, so an empty file gives an
				// empty cursor. Values keep their stored type, so getString reads their string
				// form: true reads as "true".
				MatrixCursor cursor = new MatrixCursor(new String[] { "key",
						"value" });
				for (Map.Entry<String, ?> entry : getSp().getAll().entrySet()) {
					cursor.addRow(new Object[] { entry.getKey(), entry.getValue() });
				}
				return cursor;
			case CODE_DB:
				// Runs selection as raw SQL and returns Android's own cursor. projection and
				// sortOrder are ignored. After a logged failure, control falls through to default.
				try {
					return ((AndroidDatabaseResults) compile(selection,
							selectionArgs, StatementType.SELECT_RAW).runQuery(null))
							.getRawCursor();
				} catch (Exception e) {
					Log.e(TAG, selection, e);
				}
				// A failed query answers null, like an unknown URI.
			default:
				return null;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Only the preference URI accepts inserts. Anything else returns null without writing.
		if (uriMatcher.match(uri) != CODE_SP) {
			return null;
		}
		SharedPreferences.Editor editor = getSp().edit();
		// Each key is written by its boxed type: Boolean, Integer, Long and Float keep their type,
		// and a null value removes the key. Anything else, such as a Double, is stored through
		// toString, so 2.5 becomes "2.5".
		for (String key : values.keySet()) {
			Object value = values.get(key);
			if (value == null) {
				editor.remove(key);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else if (value instanceof Float) {
				editor.putFloat(key, (Float) value);
			} else {
				editor.putString(key, value.toString());
			}
		}
		// The whole batch is written in one synchronous commit, so a later query through this
		// provider sees it. The commit result is ignored, and the given URI is returned either
		// way.
		editor.commit();
		return uri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Only the database URI runs statements. values is ignored, and selection may also be DDL
		// such as CREATE TABLE.
		if (uriMatcher.match(uri) != CODE_DB) {
			return 0;
		}
		try {
			CompiledStatement statement = compile(selection, selectionArgs,
					StatementType.UPDATE);
			// This is the affected row count, for example 1 for a single-row INSERT. A failure
			// returns 0.
			int changed = statement.runUpdate();
			statement.close();
			return changed;
		} catch (Exception e) {
			Log.e(TAG, selection, e);
			return 0;
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletes nothing and reports 0 rows for every URI.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Reports no MIME type for any URI.
		return null;
	}
}
