/*
 * Lazily creates one shared instance on the first getInstance call. init stores the given
 * PhoneUtils and returns the same object, so setup can chain.
 */
package com.evvalio.unlock.utils;

import com.tpad.common.utils.PhoneUtils;

public class AppThemeUtil {

	private static AppThemeUtil instance;

	private PhoneUtils phoneUtils;

	public static AppThemeUtil getInstance() {
		if (instance == null) {
			instance = new AppThemeUtil();
		}
		return instance;
	}

	public AppThemeUtil init(PhoneUtils phoneUtils) {
		this.phoneUtils = phoneUtils;
		return this;
	}
}
