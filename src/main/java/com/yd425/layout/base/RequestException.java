/*
 * A checked failure of a network request whose message is the text shown to the user.
 */
package com.yd425.layout.base;

/**
 * 网络请求失败，message 为展示给用户的提示
 */
public class RequestException extends Exception {

	private static final long serialVersionUID = 1L;

	public RequestException(String message) {
		super(message);
	}
}
