/*
 * Fetches the pay list for one user through PayApi and reports it on the controller's callback.
 * onResponse sends 1 with the response's data only when errorCode is 1 and the response state is
 * "1"; every other outcome, including a null response, sends 2 with null.
 */
package com.yd425.layout.pay;

import com.yd425.layout.bean.response.PayListInfoResponse;
import com.yd425.layout.base.RequestException;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Fetches the pay list for one user and reports the result to the controller's callback.
 */
class PayListCallBack implements RequestCallBack{

	final PayListController controller;
	final String userName;
	
	PayListCallBack(PayListController controller, String userName) {
		this.controller = controller;
		this.userName = userName;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public Object doInBackground() throws RequestException {
		// Every exception is replaced by a RequestException with a fixed message, so the cause is
		// not kept.
		try {
			return PayApi.requestPayList(PayListInfoResponse.class, userName);
		} catch(Exception e) {
			throw new RequestException("获取支付列表失败，请稍后重试！");
		}
	}

	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		if (errorCode == 1) {
			PayListInfoResponse response = (PayListInfoResponse) data;
			if (response != null && response.getState().equals("1")) {
				// controller.callback is read when the response arrives, so it is whatever
				// loadPayInfo set last; if it is null the result is dropped.
				if (controller.callback != null) {
					controller.callback.onActionResult(1, response.getData());
				}
			} else {
				if (controller.callback != null) {
					controller.callback.onActionResult(2, null);
				}
			}
		} else {
			if (controller.callback != null) {
				controller.callback.onActionResult(2, null);
			}
		}
	}

	
}
