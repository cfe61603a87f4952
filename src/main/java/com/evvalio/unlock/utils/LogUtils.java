/*
 * Keeps a global log switch, on by default, that setLogSwitch replaces.
 */
package com.evvalio.unlock.utils;

public class LogUtils {

	private static boolean logSwitch = true;

	public static void setLogSwitch(boolean logSwitch) {
		LogUtils.logSwitch = logSwitch;
	}
}
