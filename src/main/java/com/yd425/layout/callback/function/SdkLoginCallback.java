/*
 * Only cancellation is reported through this interface, with no reason or data.
 */
package com.yd425.layout.callback.function;

/**
 * 游戏实现：登录被用户放弃
 */
public interface SdkLoginCallback {
	void onLoginCancel();
}
