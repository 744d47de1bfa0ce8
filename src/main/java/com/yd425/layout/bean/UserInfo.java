/*
 * A plain holder of the user name, game name and game token, all strings that are null until set;
 * the setters accept any value without checks.
 */
package com.yd425.layout.bean;

/**
 * 登录的用户
 */
public class UserInfo {

	private String userName;
	private String gameName;
	private String gameToken;

	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getGameName() { return gameName; }
	public void setGameName(String gameName) { this.gameName = gameName; }
	public String getGameToken() { return gameToken; }
	public void setGameToken(String gameToken) { this.gameToken = gameToken; }
}
