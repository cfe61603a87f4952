/*
 * Takes a Context in its constructor but keeps nothing from it.
 */
package com.evvalio.unlock.utils;

import android.content.Context;

public class FileSpUtils {

	public FileSpUtils(Context context) {
	}
}
