package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;
import com.yd425.layout.util.ToastUtil;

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
		if (errorCode == 1 && "1".equals(response.getState())) {
			if (autoLogin) {
				LoginRequest.storeUser(account, response);
			}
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
