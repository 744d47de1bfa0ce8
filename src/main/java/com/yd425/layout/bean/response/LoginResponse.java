/*
 * Adds a session token, a user id and a UserInfo object to ResultWrapper; all three are read-only
 * and null until filled.
 */
package com.yd425.layout.bean.response;

import com.yd425.layout.bean.UserInfo;

/**
 * 登录、注册与深度登录的应答
 */
public class LoginResponse extends ResultWrapper {

	private String sessionToken;
	private String userId;
	private UserInfo data;

	public String getSessionToken() { return sessionToken; }
	public String getUserId() { return userId; }
	public UserInfo getData() { return data; }
}
