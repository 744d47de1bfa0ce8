package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 实名认证请求
 */
class RealNameTaskCallBack implements RequestCallBack {

	final RealNameTask presenter;
	final String userName;
	final String idNumber;
	final String realName;

	RealNameTaskCallBack(RealNameTask presenter, String userName, String idNumber, String realName) {
		this.presenter = presenter;
		this.userName = userName;
		this.idNumber = idNumber;
		this.realName = realName;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		return PayApi.submitRealName(ResultWrapper.class, userName, idNumber, realName);
	}

	/**
	 * Always hands a ResultWrapper (IdCardCallback reads one): the server's answer, or one that carries
	 * the request's error message. 1 when the server says state "1", else 2.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		ResultWrapper response = (ResultWrapper) data;
		if (errorCode != 1) {
			response = new ResultWrapper();
			response.setErrcMsg(errorMsg);
		}
		if (presenter.callback != null) {
			presenter.callback.onActionResult("1".equals(response.getState()) ? 1 : 2, response);
		}
	}
}
