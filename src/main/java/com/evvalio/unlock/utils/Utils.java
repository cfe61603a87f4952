/*
 * Finds this process's name by matching its pid against the running app processes the
 * ActivityManager reports.
 */
package com.evvalio.unlock.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class Utils {

	public static String getCurrentProcessName(Context context) {
		int pid = Process.myPid();
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo info : manager
				.getRunningAppProcesses()) {
			if (info.pid == pid) {
				return info.processName;
			}
		}
		// Returns null when no listed process has this pid.
		return null;
	}
}
