/*
 * Sends each message to android.util.Log at the debug, info, warning or error level. Several names
 * share a level, so log, d and debug all write debug entries.
 */
package app.log;

import android.util.Log;

/**
 * The app's log: a thin wrapper over android.util.Log under the names its callers use.
 */
public final class Logger {

	private Logger() {
	}

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	/**
	 * w and warn are the same call, as are e and error.
	 */
	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
