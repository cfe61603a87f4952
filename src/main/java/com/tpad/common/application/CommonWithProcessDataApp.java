/*
 * Base Application that builds a ProcessDataSPOperator in onCreate from the config a subclass
 * supplies. It keeps the operator in a static field, so code anywhere can reach it through the
 * static getter, which returns null until onCreate has run. Subclasses also supply the
 * ConnectionSource that BaseProcessDataContentProvider gets by casting the application context.
 */
package com.tpad.common.application;

import android.app.Application;

import com.j256.ormlite.support.ConnectionSource;
import com.tpad.common.model.processData.ProcessDataSPOperator;
import com.tpad.common.model.processData.entities.ProcessDataConfig;

public abstract class CommonWithProcessDataApp extends Application {

	private static ProcessDataSPOperator processDataSPOperator;

	@Override
	public void onCreate() {
		super.onCreate();
		processDataSPOperator = new ProcessDataSPOperator(this,
				getProcessDataConfig());
	}

	public static ProcessDataSPOperator getProcessDataSPOperator() {
		return processDataSPOperator;
	}

	public abstract ProcessDataConfig getProcessDataConfig();

	public abstract ConnectionSource getConnectionSource();
}
