/*
 * A single result hook whose data type follows the code: a voucher list, or a message.
 */
package com.yd425.layout.callback.function;

/**
 * 操作结果回调：resultCode 为结果码，data 为结果数据
 */
public interface ActionCallBack {
	void onActionResult(int resultCode, Object data);
}
