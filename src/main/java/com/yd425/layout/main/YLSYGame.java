package com.yd425.layout.main;

import com.yd425.layout.config.AccountConfig;

/**
 * SDK 对游戏的入口状态
 */
public class YLSYGame {

	/** Whether a user is logged in (AccountConfig holds the user's info). */
	public static boolean isLogin() {
		return AccountConfig.getUserInfo() != null;
	}
}
