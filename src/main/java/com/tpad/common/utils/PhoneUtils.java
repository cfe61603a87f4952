/*
 * Lazily creates one shared instance that scales sizes from a design width to the real screen
 * width. For example, on a 320-pixel screen, getWScale(480) is 0.667.
 */
package com.tpad.common.utils;

import android.content.Context;

public class PhoneUtils {

	private static PhoneUtils instance;

	private final Context context;

	private PhoneUtils(Context context) {
		// Holds the application context so no Activity is kept alive. Only the first caller's
		// context is used, and later arguments are ignored.
		this.context = context.getApplicationContext();
	}

	public static PhoneUtils getInstance(Context context) {
		if (instance == null) {
			instance = new PhoneUtils(context);
		}
		return instance;
	}

	public float getWScale(int designWidth) {
		// Float division. A designWidth of 0 gives Infinity.
		return context.getResources().getDisplayMetrics().widthPixels
				/ (float) designWidth;
	}

	public int get480WScale(int w) {
		// The cast truncates: 99 × 320 / 480 = 66.0 gives 66, and 100 gives 66.67, which becomes
		// 66.
		return (int) (w * getWScale(480));
	}
}
