/*
 * Holds the game's Activity and exit callback in one instance, and both stay null until they are
 * set. DialogManager.requestIdentification opens its dialog on the Activity that getActivity
 * returns.
 */
package com.yd425.layout.manager;

import android.app.Activity;

import com.yd425.layout.callback.function.SdkExitCallback;

/**
 * 保存游戏传入的 Activity（无 Context 的窗口使用它）与退出回调
 */
public class SdkManager {

	private static final SdkManager INSTANCE = new SdkManager();

	private Activity activity;
	private SdkExitCallback exitCallback;

	private SdkManager() {
	}

	public static SdkManager getInstance() {
		return INSTANCE;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public SdkExitCallback getExitCallback() {
		return exitCallback;
	}

	public void setExitCallback(SdkExitCallback exitCallback) {
		this.exitCallback = exitCallback;
	}

	/**
	 * Forgets everything the game handed in, here and in AppStateManager.
	 */
	public void reset() {
		activity = null;
		exitCallback = null;
		// Also clears AppStateManager's three callbacks, so this one call drops everything the
		// game registered.
		AppStateManager.getInstance().reset();
	}
}
