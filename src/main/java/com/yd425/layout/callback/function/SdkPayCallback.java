/*
 * Each outcome is its own no-argument method, so no result data reaches the game.
 */
package com.yd425.layout.callback.function;

/**
 * 游戏实现：支付结果
 */
public interface SdkPayCallback {
	void onPaySuccess();

	void onPayFailed();

	void onPayCancel();

	/** 支付结果确认中 */
	void onPayChecking();
}
