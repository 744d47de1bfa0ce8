/*
 * Configures WebView settings for the SDK's web windows. The notice variant applies the same base
 * settings and then turns caching off.
 */
package com.yd425.layout.util;

import android.webkit.WebSettings;

public class WebSettingsUtil {

	/** SDK 网页窗口：启用脚本与 DOM 存储，页面按屏宽缩放，不可缩放 */
	public static void initWebSettings(WebSettings settings) {
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(false);
		settings.setDefaultTextEncodingName("UTF-8");
	}

	/** 公告：同上，且不用缓存，每次显示最新公告 */
	public static void initNoticeWebSettings(WebSettings settings) {
		initWebSettings(settings);
		// Set after the base call, so cache mode is the only setting in which the two variants
		// differ.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}
}
