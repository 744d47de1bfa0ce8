package com.yd425.layout.pay;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.AdvertListResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 广告请求；1 时带 AdvertListResponse
 */
class AdvertLoaderCallBack implements RequestCallBack {

	final AdvertLoader presenter;
	final String type;

	AdvertLoaderCallBack(AdvertLoader presenter, String type) {
		this.presenter = presenter;
		this.type = type;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		return PayApi.requestAdverts(AdvertListResponse.class, type);
	}

	/**
	 * 1 with the response when the server says state "1"; otherwise 2 with the message.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		AdvertListResponse response = (AdvertListResponse) data;
		if (errorCode == 1 && "1".equals(response.getState())) {
			if (presenter.callback != null) {
				presenter.callback.onActionResult(1, response);
			}
			return;
		}
		String msg = errorCode == 1 ? response.getErrcMsg() : errorMsg;
		if (presenter.callback != null) {
			presenter.callback.onActionResult(2, msg);
		}
	}
}
