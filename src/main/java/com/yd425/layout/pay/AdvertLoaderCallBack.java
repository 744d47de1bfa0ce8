/*
 * Runs one advert request for an AdvertLoader. doInBackground fetches the adverts of the given
 * type through PayApi, and onResponse hands the outcome to the loader's report method;
 * onPreExecute does nothing.
 */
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
		// presenter.callback is read when the response arrives, so it is whichever callback the
		// newest loadAdverts call set. The whole response is passed again as the data.
		presenter.report(presenter.callback, errorCode, errorMsg, response, response, false);
	}
}
