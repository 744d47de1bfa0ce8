/*
 * Pairs one username with its isSelect flag; both are strings with no default, so isSelect is null
 * until set.
 */
package com.yd425.layout.bean;

/**
 * 手机号绑定的一个账号；isSelect 为 "1"/"0"
 */
public class UserName {

	private String username;
	private String isSelect;

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getIsSelect() { return isSelect; }
	public void setIsSelect(String isSelect) { this.isSelect = isSelect; }
}
