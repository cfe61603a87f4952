/*
 * Marks the user as logged out in TTApplication's shared preferences, and opens the login screen
 * from a given Activity.
 */
package com.evvalio.unlock.utils;

import android.app.Activity;
import android.content.Intent;

import com.evvalio.unlock.TTApplication;
import com.evvalio.unlock.UserLoginActivity;

public class UserUtil {

	public static final String KEY_IS_LOGIN = "is_login";

	public static void HandleHandyRegister(Activity activity) {
		// commit writes synchronously, so the flag is stored before the method returns. The
		// activity argument is not used.
		TTApplication.getSharedPreferences().edit()
				.putBoolean(KEY_IS_LOGIN, false).commit();
	}

	public static void startUserLoginActivity(Activity activity) {
		activity.startActivity(new Intent(activity, UserLoginActivity.class));
	}
}
