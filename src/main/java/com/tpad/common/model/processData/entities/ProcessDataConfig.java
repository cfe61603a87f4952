/*
 * Holds the preference and database URI strings. Only the preference URI has a getter here.
 */
package com.tpad.common.model.processData.entities;

public class ProcessDataConfig {

	private final String spUri;
	private final String dbUri;

	public ProcessDataConfig(String spUri, String dbUri) {
		this.spUri = spUri;
		this.dbUri = dbUri;
	}

	public String getSpUri() {
		return spUri;
	}
}
