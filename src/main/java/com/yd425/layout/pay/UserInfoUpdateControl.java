package com.yd425.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.callback.function.ActionCallBack;

/**
 * 保存用户的个人信息
 */
public class UserInfoUpdateControl extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;

	public UserInfoUpdateControl(Context mContext) {
		super(mContext);
	}

	/**
	 * Keeps only the newest callback: an unfinished earlier request is cancelled before this one starts.
	 */
	public void updateUserInfo(String userName, PersonalInfo info, ActionCallBack callBack) {
		this.callback = callBack;
		cancel();
		task = new AsyncRequestTask(mContext, new UserInfoUpdateControlCallBack(this, userName, info));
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
