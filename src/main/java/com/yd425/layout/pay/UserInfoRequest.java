package com.yd425.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.callback.function.ActionCallBack;

/**
 * 读取用户的个人信息（含实名信息）
 */
public class UserInfoRequest extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;

	public UserInfoRequest(Context mContext) {
		super(mContext);
	}

	/**
	 * Keeps only the newest callback: an unfinished earlier request is cancelled before this one starts.
	 */
	public void load(String userName, ActionCallBack callBack) {
		this.callback = callBack;
		cancel();
		task = new AsyncRequestTask(mContext, new UserInfoRequestCallBack(this, userName));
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
