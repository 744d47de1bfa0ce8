/*
 * Base for SDK screens: no title bar, and a sensor-driven landscape orientation when
 * UrlConstants.screenType is SCREEN_LAND, sensor-driven portrait for any other value.
 */
package com.yd425.layout.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

import com.yd425.layout.bean.ScreenType;
import com.yd425.layout.constant.UrlConstants;

/**
 * SDK 页面基类：无标题栏，横竖屏跟随游戏设置的 UrlConstants.screenType
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to run before any setContentView, so subclasses must call super.onCreate first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(UrlConstants.screenType == ScreenType.SCREEN_LAND
				? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	}
}
