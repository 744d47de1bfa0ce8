package com.yd425.layout.config;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.manager.DialogManager;

/**
 * 当前账号、用户信息，以及登录窗口实名入口填写的实名信息
 */
public class AccountConfig {

	/** 实名信息，IdCardBackdoorDialog 保存，注册时提交 */
	public static String realName = "";
	public static String idCardNumber = "";

	private static String currentAccount;
	private static UserInfo userInfo;

	public static UserInfo getUserInfo() {
		return userInfo;
	}

	/** null when no user is logged in. */
	public static void setUserInfo(UserInfo info) {
		userInfo = info;
	}

	public static String getCurrentAccount() {
		return currentAccount;
	}

	public static void setCurrentAccount(String account) {
		currentAccount = account;
	}

	public static void saveIdCardInfo(String name, String idCard) {
		realName = name;
		idCardNumber = idCard;
	}

	/**
	 * Clears the web login the SDK's pages keep (their cookies), so the next account starts
	 * clean.
	 */
	@SuppressWarnings("deprecation")
	public static void clearLoginCache(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().flush();
		} else {
			CookieSyncManager.createInstance(context);
			CookieManager.getInstance().removeAllCookie();
			CookieSyncManager.getInstance().sync();
		}
	}

	/** Returns to the login window. */
	public static void backToLogin(Context context) {
		DialogManager.getInstance().showLoginBackdoorDialog(context);
	}

	/**
	 * The login window has closed: the real-name data typed for its register is dropped.
	 */
	public static void onBackdoorClosed() {
		realName = "";
		idCardNumber = "";
	}
}
