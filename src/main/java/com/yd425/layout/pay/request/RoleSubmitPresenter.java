/*
 * Submits role info one request at a time: submitRoleInfo stores the callback, cancels an
 * unfinished earlier task, and starts a new AsyncRequestTask with a RoleSubmitCallBack holding the
 * five values.
 */
package com.yd425.layout.pay.request;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

public class RoleSubmitPresenter extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;
	
	public RoleSubmitPresenter(Context mContext) {
		super(mContext);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public void submitRoleInfo(String gameOrder, String serverNum, String serverName, String playerName, String extra, ActionCallBack callBack) {
		this.callback = callBack;
		cancelTask();
		task = new AsyncRequestTask(mContext, new RoleSubmitCallBack(this, gameOrder, serverNum, serverName, playerName, extra));
		task.start();
	}
	
	public void cancelTask() {
		// A null task means nothing was submitted yet; a FINISHED one has already reported, so
		// neither is cancelled.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
	}
}
