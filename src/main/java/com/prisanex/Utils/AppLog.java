/*
 * Thin wrappers over android.util.Log; prefixing "" turns a null message into the text "null"
 * before logging.
 */
package com.prisanex.Utils;

import android.util.Log;

public class AppLog {
	public static final boolean isDebug = true;

	public static final void Log(String tag, String s) {
		Log.i(tag, "" + s);
	}
	

	public static final void handleException(String tag, Exception e) {
		if (e != null) {
			Log.d(tag, "" + e.getMessage());
			e.printStackTrace();
		}
	}
}
