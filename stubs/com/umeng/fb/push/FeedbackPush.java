// Stand-in for the Umeng feedback SDK's push, a service not rebuilt here: init does nothing.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {

	private static FeedbackPush instance;

	public static FeedbackPush getInstance(Context context) {
		if (instance == null) {
			instance = new FeedbackPush();
		}
		return instance;
	}

	public void init(boolean enable) {
	}
}
