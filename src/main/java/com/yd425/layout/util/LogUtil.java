/*
 * Writes info, debug and error lines under one tag, each only while UrlConstants.enableLog is
 * true; the flag is read on every call.
 */
package com.yd425.layout.util;

import android.util.Log;

import com.yd425.layout.constant.UrlConstants;

/**
 * 日志，UrlConstants.enableLog 为 false 时不输出
 */
public class LogUtil {

	private static final String TAG = "YLSDK";

	public static void i(String msg) {
		if (UrlConstants.enableLog) {
			// String.valueOf logs a null message as "null".
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void debug(String msg) {
		if (UrlConstants.enableLog) {
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		if (UrlConstants.enableLog) {
			Log.e(TAG, String.valueOf(msg));
		}
	}
}
