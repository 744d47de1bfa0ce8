/*
 * Checks a phone number and its SMS code with PayApi.checkPhoneCode. The answer is read as a
 * UserNameListResponse and passed unchanged to PhoneVerifyRequest.report.
 */
package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.UserNameListResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 验证码校验请求；1 时带 UserNameListResponse
 */
class PhoneVerifyRequestCallBack implements RequestCallBack {

	final PhoneVerifyRequest presenter;
	final String phone;
	final String code;

	PhoneVerifyRequestCallBack(PhoneVerifyRequest presenter, String phone, String code) {
		this.presenter = presenter;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		return PayApi.checkPhoneCode(UserNameListResponse.class, phone, code);
	}

	/**
	 * 1 with the response when the server says state "1"; otherwise 2 with the message, also toasted.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		UserNameListResponse response = (UserNameListResponse) data;
		// The last argument is true here, as in the other callbacks in this package that call
		// report, except UserInfoRequestCallBack, which passes false.
		presenter.report(presenter.callback, errorCode, errorMsg, response, response, true);
	}
}
