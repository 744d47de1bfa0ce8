package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.UserNameListResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;
import com.yd425.layout.util.ToastUtil;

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
		if (errorCode == 1 && "1".equals(response.getState())) {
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
