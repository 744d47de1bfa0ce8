package com.yd425.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.callback.function.ActionCallBack;

/**
 * 提交实名认证信息
 */
public class RealNameTask extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;

	public RealNameTask(Context mContext) {
		super(mContext);
	}

	/**
	 * Keeps only the newest callback: an unfinished earlier request is cancelled before this one starts.
	 */
	public void submit(String userName, String idNumber, String realName, ActionCallBack callBack) {
		this.callback = callBack;
		cancel();
		task = new AsyncRequestTask(mContext, new RealNameTaskCallBack(this, userName, idNumber, realName));
		task.start();
	}

	/**
	 * Stops an unfinished request, whose result is then not reported.
	 */
	public void cancel() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
	}
}
