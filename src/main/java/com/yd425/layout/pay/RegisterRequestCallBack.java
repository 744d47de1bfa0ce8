/*
 * Registers an account with PayApi.register, sending the account, password, SMS code, real name
 * and ID card number, and reads the answer as a LoginResponse. With autoLogin set, a successful
 * answer is stored as the logged-in user through LoginRequest.storeUser, the same step a password
 * login takes. Either way, the result then goes to the presenter's callback.
 */
package com.yd425.layout.pay;

import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 注册请求；1 时带 LoginResponse
 */
class RegisterRequestCallBack implements RequestCallBack {

	final RegisterRequest presenter;
	final String account;
	final String password;
	final String code;
	final String realName;
	final String idCard;
	final boolean autoLogin;

	RegisterRequestCallBack(RegisterRequest presenter, String account, String password, String code, String realName, String idCard, boolean autoLogin) {
		this.presenter = presenter;
		this.account = account;
		this.password = password;
		this.code = code;
		this.realName = realName;
		this.idCard = idCard;
		this.autoLogin = autoLogin;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		return PayApi.register(LoginResponse.class, account, password, code, realName, idCard);
	}

	/**
	 * 1 with the response when the server says state "1"; otherwise 2 with the message, also toasted.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		LoginResponse response = (LoginResponse) data;
		// Without autoLogin, a registration can succeed while the previously logged-in user and
		// session stay as they were.
		if (autoLogin && BasePayTask.succeeded(errorCode, response)) {
			LoginRequest.storeUser(account, response);
		}
		presenter.report(presenter.callback, errorCode, errorMsg, response, response, true);
	}
}
