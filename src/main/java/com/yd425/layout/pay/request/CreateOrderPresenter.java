/*
 * Creates orders one at a time: createOrder stores the callback, cancels any unfinished earlier
 * task, and starts an AsyncRequestTask wrapping a CreateOrderCallBack, which reads callback from
 * this presenter when the result arrives.
 */
package com.yd425.layout.pay.request;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.bean.PayOrderInfo;
import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

public class CreateOrderPresenter extends BasePayTask{

	ActionCallBack callback;
	private AsyncRequestTask task;
	
	public CreateOrderPresenter(Context mContext) {
		super(mContext);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public void createOrder(PayOrderInfo payOrderInfo, ActionCallBack callback) {
		this.callback = callback;
		// The callback is replaced before cancelling, so an earlier request that still responds
		// reports to the new callback.
		cancelTask();
		task = new AsyncRequestTask(mContext, new CreateOrderCallBack(this, payOrderInfo));
		task.start();
	}
	
	public void cancelTask() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
	}

}
