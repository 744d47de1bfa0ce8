package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;
import com.yd425.layout.util.ToastUtil;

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
		return PayApi.sendPhoneCode(ResultWrapper.class, phone);
	}

	/**
	 * 1 with the response when the server says state "1"; otherwise 2 with the message, also toasted.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		ResultWrapper response = (ResultWrapper) data;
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
