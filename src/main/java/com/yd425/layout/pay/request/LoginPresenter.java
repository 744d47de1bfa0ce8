/*
 * Starts login requests: login saves the callback, cancels any unfinished earlier task, then runs
 * a new AsyncRequestTask around a LoginCallBack built from the three arguments.
 */
package com.yd425.layout.pay.request;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

public class LoginPresenter extends BasePayTask{

	private AsyncRequestTask task;
	ActionCallBack callback;
	
	public LoginPresenter(Context mContext) {
		super(mContext);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void cancelTask() {
		// Skips the cancel before the first login, when task is null, and once the task has
		// finished.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
	}
	
	public void login(String appId, String signature, String timeStamp, ActionCallBack callBack) {
		this.callback = callBack;
		cancelTask();
		task = new AsyncRequestTask(mContext, new LoginCallBack(this, appId, signature, timeStamp));
		task.start();
	}
	
}
