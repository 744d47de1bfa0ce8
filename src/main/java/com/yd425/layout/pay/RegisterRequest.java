package com.yd425.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.callback.function.ActionCallBack;

/**
 * 注册账号；autoLogin 时注册成功即登录（同 LoginRequest）
 */
public class RegisterRequest extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;

	public RegisterRequest(Context mContext) {
		super(mContext);
	}

	/**
	 * Keeps only the newest callback: an unfinished earlier request is cancelled before this one starts.
	 */
	public void register(String account, String password, String code, String realName, String idCard, boolean autoLogin, ActionCallBack callBack) {
		this.callback = callBack;
		cancel();
		task = new AsyncRequestTask(mContext, new RegisterRequestCallBack(this, account, password, code, realName, idCard, autoLogin));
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
