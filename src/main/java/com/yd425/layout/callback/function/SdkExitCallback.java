/*
 * A no-argument hook, so the game receives nothing beyond the confirmation.
 */
package com.yd425.layout.callback.function;

/**
 * 游戏实现：用户确认退出游戏
 */
public interface SdkExitCallback {
	void onExit();
}
