// Stand-in for the Umeng push service, not rebuilt here: init does nothing.
package com.evvalio.unlock.youmeng;

import android.content.Context;

public class UmengPushUtils {

	private static UmengPushUtils instance;

	public static UmengPushUtils getInstance() {
		if (instance == null) {
			instance = new UmengPushUtils();
		}
		return instance;
	}

	public void init(Context context) {
	}
}
