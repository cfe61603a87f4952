/*
 * Process-wide uncaught-exception handler. It appends the time, thread name and stack trace to a
 * log file, then hands the exception to whatever handler was installed before it. Call
 * initLocalFiles first to set the log path, and init then installs the handler. The single
 * instance is created when the class loads.
 */
package com.tpad.common.utils.logPrint;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler instance = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;
	private String logPath;

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * Set this before the first crash so the log has a target. The parent folders are created so
	 * FileWriter can create the file.
	 */
	public void initLocalFiles(String path) {
		logPath = path;
		new File(path).getParentFile().mkdirs();
	}

	public void init(Context context) {
		Thread.UncaughtExceptionHandler current = Thread
				.getDefaultUncaughtExceptionHandler();
		// Called again, it keeps the handler it found the first time.
		if (current != this) {
			defaultHandler = current;
		}
		// Installed as the VM default, this handler receives uncaught exceptions from every thread
		// that has no handler of its own.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Append mode adds each crash to the file. try-with-resources flushes and closes the
		// writer before handing on, because the next handler may end the process.
		try (PrintWriter writer = new PrintWriter(new FileWriter(logPath, true))) {
			writer.println(new Date() + " " + thread.getName());
			ex.printStackTrace(writer);
		} catch (IOException e) {
			// A write failure is only logged, so the exception is still handed on.
			Log.e("CrashHandler", "uncaughtException", e);
		}
		// If no handler existed before init, the exception stops here.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
