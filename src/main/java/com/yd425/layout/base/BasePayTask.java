package com.yd425.layout.base;

import android.content.Context;

/**
 * 请求/支付任务的基类，持有发起任务的 Context
 */
public class BasePayTask {

	public Context mContext;

	public BasePayTask(Context context) {
		this.mContext = context;
	}
}
