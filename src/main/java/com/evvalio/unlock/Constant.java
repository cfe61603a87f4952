/*
 * Fixes paths under an evvalio folder on external storage, computed once at class load, for the
 * crash log and the relogin flag file.
 */
package com.evvalio.unlock;

import android.os.Environment;

public class Constant {

	public static final String APP_FOLDER = Environment
			.getExternalStorageDirectory() + "/evvalio/";

	public static final String FILE_UXLOCK_CRASH_LOG = APP_FOLDER
			+ "crash.log";

	public static final String FILE_FOR_RELOGIN_FLAG_PATH = APP_FOLDER
			+ "relogin.flag";
}
