/*
 * Runs one gift-list request for GiftListController. doInBackground posts the user name through
 * PayApi, and onResponse passes the outcome to the controller's report method. The callback is
 * read from the controller only when the reply arrives, so a newer loadGifts call replaces the
 * receiver.
 */
package com.yd425.layout.control;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.GiftListResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 礼包请求；1 时带 ArrayList<Gift>
 */
class GiftListControllerCallBack implements RequestCallBack {

	final GiftListController controller;
	final String userName;

	GiftListControllerCallBack(GiftListController controller, String userName) {
		this.controller = controller;
		this.userName = userName;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		// Either returns a GiftListResponse or throws, because PayApi rejects replies that did not
		// parse into the class.
		return PayApi.requestGifts(GiftListResponse.class, userName);
	}

	/**
	 * 1 with response.getData() when the server says state "1"; otherwise 2 with the message.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		GiftListResponse response = (GiftListResponse) data;
		// getData is read only when errorCode is 1, so a failed request never dereferences
		// response.
		controller.report(controller.callback, errorCode, errorMsg, response,
				errorCode == 1 ? response.getData() : null, false);
	}
}
