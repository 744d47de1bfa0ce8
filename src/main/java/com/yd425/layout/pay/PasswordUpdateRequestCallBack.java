/*
 * Sends a new password for a user name. doInBackground calls PayApi.updatePassword and reads the
 * answer as a ResultWrapper, and onResponse hands it to PasswordUpdateRequest.report. Nothing is
 * stored locally; the outcome only reaches the caller.
 */
package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 重设密码请求
 */
class PasswordUpdateRequestCallBack implements RequestCallBack {

	final PasswordUpdateRequest presenter;
	final String userName;
	final String newPassword;

	PasswordUpdateRequestCallBack(PasswordUpdateRequest presenter, String userName, String newPassword) {
		this.presenter = presenter;
		this.userName = userName;
		this.newPassword = newPassword;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		return PayApi.updatePassword(ResultWrapper.class, userName, newPassword);
	}

	/**
	 * 1 with the response when the server says state "1"; otherwise 2 with the message, also toasted.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		ResultWrapper response = (ResultWrapper) data;
		// presenter.callback is read now, not when the request began, so it is whatever the latest
		// update() call set.
		presenter.report(presenter.callback, errorCode, errorMsg, response, response, true);
	}
}
