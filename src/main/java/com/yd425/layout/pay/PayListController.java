/*
 * Starts pay-list requests: loadPayInfo stores the callback, cancels any unfinished earlier task,
 * then starts a new AsyncRequestTask around a PayListCallBack that reports through the stored
 * callback.
 */
package com.yd425.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

public class PayListController extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;

	public PayListController(Context mContext) {
		super(mContext);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void cancelTask() {
		// task is null before the first load, and a finished task needs no cancel.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
	}

	public void loadPayInfo(String userName, ActionCallBack callBack) {
		this.callback = callBack;
		cancelTask();
		task = new AsyncRequestTask(mContext, new PayListCallBack(this, userName));
		task.start();
	}
}
