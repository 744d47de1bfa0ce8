package com.yd425.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.manager.FloatWindowManager;

/**
 * 账号密码登录；成功后记下登录的用户（AccountConfig 与会话）
 */
public class LoginRequest extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;

	public LoginRequest(Context mContext) {
		super(mContext);
	}

	/**
	 * Keeps only the newest callback: an unfinished earlier request is cancelled before this one starts.
	 */
	public void login(String account, String password, ActionCallBack callBack) {
		this.callback = callBack;
		cancel();
		task = new AsyncRequestTask(mContext, new LoginRequestCallBack(this, account, password));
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

	/**
	 * Makes the user of a successful login (or auto-login registration) the logged-in one: the
	 * account and user in AccountConfig, the session in UrlConstants. The previous user's kept info
	 * goes and the floating logo shows.
	 */
	static void storeUser(String account, LoginResponse response) {
		AccountConfig.setUserInfo(response.getData());
		AccountConfig.setCurrentAccount(account);
		UrlConstants.sessionToken = response.getSessionToken();
		UrlConstants.userId = response.getUserId();
		DialogManager.getInstance().clearState();
		FloatWindowManager.getInstance().checkLoginState();
	}
}
