package com.yd425.layout.base;

import android.content.Context;

import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.util.ToastUtil;

/**
 * 请求/支付任务的基类，持有发起任务的 Context
 */
public class BasePayTask {

	public Context mContext;

	public BasePayTask(Context context) {
		this.mContext = context;
	}

	/** Whether a request reached the server (errorCode 1) and the server says state "1". */
	public static boolean succeeded(int errorCode, ResultWrapper response) {
		return errorCode == 1 && "1".equals(response.getState());
	}

	/**
	 * A request's answer to callback: 1 with result when it succeeded; otherwise 2 with the server's
	 * message (or errorMsg when the server was not reached), also toasted when toast is set.
	 */
	public void report(ActionCallBack callback, int errorCode, String errorMsg, ResultWrapper response, Object result,
			boolean toast) {
		if (succeeded(errorCode, response)) {
			if (callback != null) {
				callback.onActionResult(1, result);
			}
			return;
		}
		String msg = errorCode == 1 ? response.getErrcMsg() : errorMsg;
		if (toast) {
			ToastUtil.show(msg, mContext);
		}
		if (callback != null) {
			callback.onActionResult(2, msg);
		}
	}
}
