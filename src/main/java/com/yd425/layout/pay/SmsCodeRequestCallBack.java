/*
 * Asks the server, through PayApi.sendPhoneCode, to send a verification code to one phone number.
 * The ResultWrapper it returns goes straight to SmsCodeRequest.report with the presenter's current
 * callback.
 */
package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 发送验证码请求
 */
class SmsCodeRequestCallBack implements RequestCallBack {

	final SmsCodeRequest presenter;
	final String phone;

	SmsCodeRequestCallBack(SmsCodeRequest presenter, String phone) {
		this.presenter = presenter;
		this.phone = phone;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		// The phone number gets no format check here; InputValidator.isPhoneNumber offers one (a
		// 1, then 3-9, then nine more digits).
		return PayApi.sendPhoneCode(ResultWrapper.class, phone);
	}

	/**
	 * 1 with the response when the server says state "1"; otherwise 2 with the message, also toasted.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		ResultWrapper response = (ResultWrapper) data;
		presenter.report(presenter.callback, errorCode, errorMsg, response, response, true);
	}
}
