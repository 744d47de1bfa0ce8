/*
 * Holds the game's login, pay and account-switch callbacks in one eagerly created instance, which
 * other SDK code reaches through getInstance. Each setter replaces the callback it held before,
 * and each getter returns null until its setter has run.
 */
package com.yd425.layout.manager;

import com.yd425.layout.callback.function.SdkAccountListener;
import com.yd425.layout.callback.function.SdkLoginCallback;
import com.yd425.layout.callback.function.SdkPayCallback;

/**
 * 保存游戏传入的登录、支付、切换账号回调
 */
public class AppStateManager {

	private static final AppStateManager INSTANCE = new AppStateManager();

	private SdkLoginCallback loginCallback;
	private SdkPayCallback payCallback;
	private SdkAccountListener accountListener;

	private AppStateManager() {
	}

	public static AppStateManager getInstance() {
		return INSTANCE;
	}

	public SdkLoginCallback getLoginCallback() {
		return loginCallback;
	}

	public void setLoginCallback(SdkLoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	public SdkPayCallback getPayCallback() {
		return payCallback;
	}

	public void setPayCallback(SdkPayCallback payCallback) {
		this.payCallback = payCallback;
	}

	public SdkAccountListener getAccountListener() {
		return accountListener;
	}

	public void setAccountListener(SdkAccountListener accountListener) {
		this.accountListener = accountListener;
	}

	/**
	 * Clears all three at once. SdkManager.reset calls this, so afterwards every getter returns
	 * null until the game registers its callbacks again.
	 */
	public void reset() {
		loginCallback = null;
		payCallback = null;
		accountListener = null;
	}
}
