/*
 * Saves edited personal info for a user name. doInBackground sends the PersonalInfo object through
 * PayApi.updateUserInfo, and the ResultWrapper it returns is passed to
 * UserInfoUpdateControl.report with the presenter's current callback.
 */
package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 个人信息保存请求
 */
class UserInfoUpdateControlCallBack implements RequestCallBack {

	final UserInfoUpdateControl presenter;
	final String userName;
	/**
	 * The object is held by reference from updateUserInfo until the worker sends it, so changing
	 * it in between changes what is sent.
	 */
	final PersonalInfo info;

	UserInfoUpdateControlCallBack(UserInfoUpdateControl presenter, String userName, PersonalInfo info) {
		this.presenter = presenter;
		this.userName = userName;
		this.info = info;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		return PayApi.updateUserInfo(ResultWrapper.class, userName, info);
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
