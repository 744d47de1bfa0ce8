package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;
import com.yd425.layout.util.ToastUtil;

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
