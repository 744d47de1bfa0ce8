package com.yd425.layout.control;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.callback.function.ActionCallBack;

/**
 * 读取用户的炫币与专属炫币余额
 */
public class LbInfoController extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;

	public LbInfoController(Context mContext) {
		super(mContext);
	}

	/**
	 * Keeps only the newest callback: an unfinished earlier request is cancelled before this one starts.
	 */
	public void loadLbInfo(String userName, ActionCallBack callBack) {
		this.callback = callBack;
		cancelTask();
		task = new AsyncRequestTask(mContext, new LbInfoControllerCallBack(this, userName));
		task.start();
	}

	/**
	 * Stops an unfinished request, whose result is then not reported.
	 */
	public void cancelTask() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
	}
}
