/*
 * Requests pay parameters one at a time: requestPayInfo stores the callback, cancels any
 * unfinished earlier task, and starts a ProgressAsyncTask wrapping a PayInfoCallBack, which reads
 * callback from here at response time.
 */
package com.yd425.layout.pay2;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.bean.PayInfoWrapper;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.task.ProgressAsyncTask;
import com.ylwl.fixpatch.AntilazyLoad;

public class PayInfoPresenter extends BasePayTask{

	ActionCallBack callback;
	private ProgressAsyncTask task;
	
	public PayInfoPresenter(Context mContext) {
		super(mContext);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public void requestPayInfo(PayInfoWrapper info, Class<?> clazz, ActionCallBack callBack) {
		this.callback = callBack;
		cancelTask();
		task = new ProgressAsyncTask(mContext, new PayInfoCallBack(this, clazz, info));
		task.start();
	}
	
	public void cancelTask() {
		// Nothing is cancelled before the first request or after the task has finished.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
	}

}
