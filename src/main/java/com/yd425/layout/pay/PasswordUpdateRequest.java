package com.yd425.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.callback.function.ActionCallBack;

/**
 * 重设账号密码
 */
public class PasswordUpdateRequest extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;

	public PasswordUpdateRequest(Context mContext) {
		super(mContext);
	}

	/**
	 * Keeps only the newest callback: an unfinished earlier request is cancelled before this one starts.
	 */
	public void update(String userName, String newPassword, ActionCallBack callBack) {
		this.callback = callBack;
		cancel();
		task = new AsyncRequestTask(mContext, new PasswordUpdateRequestCallBack(this, userName, newPassword));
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
