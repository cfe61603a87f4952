/*
 * Sends batches of settings through the ContentResolver to the preference provider, so writes from
 * any process land in the one file the provider owns.
 */
package com.tpad.common.model.processData;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.tpad.common.model.processData.entities.ProcessDataConfig;

public class ProcessDataSPOperator {

	private final Context context;
	private final Uri spUri;

	public ProcessDataSPOperator(Context context, ProcessDataConfig config) {
		this.context = context;
		// The provider matches "sp/#" and ignores the number.
		spUri = Uri.parse(config.getSpUri() + 0);
	}

	public void batchPutValue(ContentValues values) {
		// The whole batch goes in one insert and one commit. A null value removes its key.
		context.getContentResolver().insert(spUri, values);
	}
}
