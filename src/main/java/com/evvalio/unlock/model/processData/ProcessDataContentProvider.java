/*
 * Declares the content provider that serves cross-process data under an authority built from the
 * application ID, with sp/ URIs for shared preferences and db/ URIs for database data.
 */
package com.evvalio.unlock.model.processData;

import android.content.UriMatcher;

import com.evvalio.unlock.BuildConfig;
import com.tpad.common.model.processData.BaseProcessDataContentProvider;

public class ProcessDataContentProvider extends BaseProcessDataContentProvider {

	public static final String AUTHORITY = BuildConfig.APPLICATION_ID
			+ ".ProcessDataContentProvider";

	public static final String STRING_SP_URI = "content://" + AUTHORITY
			+ "/sp/";
	public static final String STRING_DB_URI = "content://" + AUTHORITY
			+ "/db/";

	private static final UriMatcher URI_MATCHER = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		// Only a numeric segment after sp/ or db/ matches; any other path maps to NO_MATCH.
		URI_MATCHER.addURI(AUTHORITY, "sp/#", CODE_SP);
		URI_MATCHER.addURI(AUTHORITY, "db/#", CODE_DB);
	}

	public ProcessDataContentProvider() {
		super(URI_MATCHER, AUTHORITY, "sp_content_provider");
	}

}
