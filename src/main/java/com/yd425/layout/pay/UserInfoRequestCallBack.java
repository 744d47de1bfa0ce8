/*
 * Loads one user's personal info with PayApi.requestUserInfo into a PersonalInfoResponse and hands
 * it to UserInfoRequest.report. Unlike the other report calls in this package, it passes false as
 * the last argument.
 */
package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.PersonalInfoResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 个人信息请求；1 时带 PersonalInfoResponse
 */
class UserInfoRequestCallBack implements RequestCallBack {

	final UserInfoRequest presenter;
	final String userName;

	UserInfoRequestCallBack(UserInfoRequest presenter, String userName) {
		this.presenter = presenter;
		this.userName = userName;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		return PayApi.requestUserInfo(PersonalInfoResponse.class, userName);
	}

	/**
	 * 1 with the response when the server says state "1"; otherwise 2 with the message.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		PersonalInfoResponse response = (PersonalInfoResponse) data;
		// The response is passed on as is; no local account state is updated from it.
		presenter.report(presenter.callback, errorCode, errorMsg, response, response, false);
	}
}
