/*
 * Ends a login session by setting the static UrlConstants.sessionToken and userId to empty
 * strings; the instance keeps no state of its own.
 */
package com.yd425.layout.manager;

import com.yd425.layout.constant.UrlConstants;

/**
 * 登录会话（UrlConstants.sessionToken、userId）
 */
public class SessionManager {

	private static final SessionManager INSTANCE = new SessionManager();

	private SessionManager() {
	}

	public static SessionManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Forgets the session that login set.
	 */
	public void clearSession() {
		UrlConstants.sessionToken = "";
		UrlConstants.userId = "";
	}
}
