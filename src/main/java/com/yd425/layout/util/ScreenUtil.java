/*
 * Screen helpers: tell whether the current configuration is landscape, and convert dp to whole
 * pixels using the display density.
 */
package com.yd425.layout.util;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtil {

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 7 dp at density 1.5 gives 10.5 + 0.5 = 11.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
