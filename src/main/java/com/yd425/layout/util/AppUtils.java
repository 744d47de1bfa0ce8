/*
 * Small Android helpers: an API-level check, finding the Activity behind a Context with
 * SdkManager's activity as a fallback, the SDK version, and hiding the soft keyboard.
 */
package com.yd425.layout.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.yd425.layout.manager.SdkManager;

public class AppUtils {

	/** AsyncTask.executeOnExecutor exists from API 11. */
	public static boolean isExecutorSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * The Activity behind context (unwrapping ContextWrappers), else the one the game handed in.
	 */
	public static Activity getActivity(Context context) {
		// Activity is itself a ContextWrapper, so the check runs inside the loop. A null context,
		// or one whose base is not a wrapper, ends the loop and falls back to SdkManager.
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return SdkManager.getInstance().getActivity();
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
