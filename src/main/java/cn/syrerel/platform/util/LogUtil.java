/*
 * Writes to Android's log under the tag "Platform": strings at debug level, throwables at error
 * level with their stack trace.
 */
package cn.syrerel.platform.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "Platform";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(Throwable e) {
		Log.e(TAG, e.toString(), e);
	}
}
