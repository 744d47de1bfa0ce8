package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;
import com.yd425.layout.util.ToastUtil;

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
		if (errorCode == 1 && "1".equals(response.getState())) {
			LoginRequest.storeUser(account, response);
			if (presenter.callback != null) {
				presenter.callback.onActionResult(1, response);
			}
			return;
		}
		String msg = errorCode == 1 ? response.getErrcMsg() : errorMsg;
		ToastUtil.show(msg, presenter.mContext);
		if (presenter.callback != null) {
			presenter.callback.onActionResult(2, msg);
		}
	}
}
