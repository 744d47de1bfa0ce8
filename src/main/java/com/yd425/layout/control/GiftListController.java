package com.yd425.layout.control;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.callback.function.ActionCallBack;

/**
 * 读取本游戏的礼包
 */
public class GiftListController extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;

	public GiftListController(Context mContext) {
		super(mContext);
	}

	/**
	 * Keeps only the newest callback: an unfinished earlier request is cancelled before this one starts.
	 */
	public void loadGifts(String userName, ActionCallBack callBack) {
		this.callback = callBack;
		cancelTask();
		task = new AsyncRequestTask(mContext, new GiftListControllerCallBack(this, userName));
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
