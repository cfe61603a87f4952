/*
 * Wraps AlertDialog.Builder so a caller can set a title and message, add two buttons and then show
 * the dialog, with each setter returning this for chaining. Both buttons report to one
 * setOnButtonClick callback, which tells them apart by a number.
 */
package com.evvalio.unlock.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogManager {

	public interface setOnButtonClick {
		void onButtonClick(AlertDialog dialog, int which, ShowShare showShare);
	}

	private final AlertDialog.Builder builder;
	private final setOnButtonClick onButtonClick;

	public DialogManager(Activity activity, boolean isForce,
			setOnButtonClick onButtonClick) {
		// A forced dialog ignores Back and outside touches, so the user has to pick a button.
		builder = new AlertDialog.Builder(activity).setCancelable(!isForce);
		this.onButtonClick = onButtonClick;
	}

	public DialogManager setToastRes(String title, String message) {
		builder.setTitle(title).setMessage(message);
		return this;
	}

	public DialogManager setButtonRes(String first, String second) {
		// first becomes the negative button and reports 1, and second becomes the positive button
		// and reports 2. Android's own button code is not passed on.
		builder.setNegativeButton(first, listener(1)).setPositiveButton(second,
				listener(2));
		return this;
	}

	private DialogInterface.OnClickListener listener(final int which) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int button) {
				// The callback always gets null for ShowShare from here.
				onButtonClick.onButtonClick((AlertDialog) dialog, which, null);
			}
		};
	}

	public void showDialog() {
		builder.show();
	}
}
