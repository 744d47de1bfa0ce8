/*
 * Runs the account-and-password login for LoginRequest. doInBackground calls PayApi.userLogin and
 * reads the answer as a LoginResponse. onResponse stores the user when the login succeeded, then
 * reports to the presenter's current callback.
 */
package com.yd425.layout.pay;

import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 登录请求
 */
class LoginRequestCallBack implements RequestCallBack {

	final LoginRequest presenter;
	final String account;
	final String password;

	LoginRequestCallBack(LoginRequest presenter, String account, String password) {
		this.presenter = presenter;
		this.account = account;
		this.password = password;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		return PayApi.userLogin(LoginResponse.class, account, password);
	}

	/**
	 * 1 with the response when the server says state "1"; otherwise 2 with the message, also toasted.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		LoginResponse response = (LoginResponse) data;
		if (BasePayTask.succeeded(errorCode, response)) {
			// The user is stored before report, so the caller's callback already finds the new
			// user in AccountConfig and the session in UrlConstants.
			LoginRequest.storeUser(account, response);
		}
		presenter.report(presenter.callback, errorCode, errorMsg, response, response, true);
	}
}
