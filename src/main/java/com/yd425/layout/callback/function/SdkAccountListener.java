/*
 * A single no-argument method; the SDK passes no details about the switch.
 */
package com.yd425.layout.callback.function;

/**
 * 游戏实现：用户切换账号（账号与会话已清除）
 */
public interface SdkAccountListener {
	void onSwitch();
}
