/*
 * Runs the blocking Alipay PayTask.pay call off the calling thread and posts its result string to
 * the presenter's handler.
 */
package com.yd425.layout.pay2;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ylwl.fixpatch.AntilazyLoad;

class AliPayThread extends Thread{

	final AliPayPresenter presenter;
	final String payString;
	
	AliPayThread(AliPayPresenter presenter, String payString) {
		this.presenter = presenter;
		this.payString = payString;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void run() {
		// The presenter's context must be an Activity, or this cast throws.
		PayTask payTask = new PayTask((Activity) presenter.mContext);
		String result = payTask.pay(payString, true);
		Message msg = new Message();
		msg.obj = result;
		presenter.mHandler.sendMessage(msg);
	}

}
