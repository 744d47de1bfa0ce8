/*
 * Sends one order, described by a PayOrderInfo, to PayApi.createOrder and reports the outcome on
 * the presenter's callback. Success (errorCode 1 and state "1") sends 1 with the whole
 * DeepCreateResponse; failure sends 2 with errorMsg rather than null.
 */
package com.yd425.layout.pay.request;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.PayOrderInfo;
import com.yd425.layout.bean.response.DeepCreateResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;
import com.ylwl.fixpatch.AntilazyLoad;

class CreateOrderCallBack implements RequestCallBack{

	final CreateOrderPresenter presenter;
	final PayOrderInfo payOrderInfo;
	
	CreateOrderCallBack(CreateOrderPresenter presenter, PayOrderInfo payOrderInfo) {
		this.presenter = presenter;
		this.payOrderInfo = payOrderInfo;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onPreExecute() {
		
	}

	@Override
	public Object doInBackground() throws RequestException {
		try {
			// The amount is turned into a string by concatenating it with an empty string before
			// it is sent.
			return PayApi.createOrder(DeepCreateResponse.class, payOrderInfo.getOrder(), payOrderInfo.getUserName(), payOrderInfo.getAmount() + "",
					payOrderInfo.getExtra(), payOrderInfo.getServerNum(), payOrderInfo.getServerName(), payOrderInfo.getPlayerName());
		} catch(Exception e) {
			e.printStackTrace();
			// Any exception is printed and then replaced by a RequestException with a fixed
			// message.
			throw new RequestException("创建订单失败！");
		}
	}

	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		if (errorCode == 1) {
			DeepCreateResponse response = (DeepCreateResponse) data;
			if (response != null && response.getState().equals("1")) {
				//创建订单成功
				if (presenter.callback != null) {
					presenter.callback.onActionResult(1, response);
				}
			} else {
				//创建订单失败
				if (presenter.callback != null) {
					// Reached when errorCode was 1 but the response was null or its state was not
					// "1"; errorMsg from the request layer is still what gets passed.
					presenter.callback.onActionResult(2, errorMsg);
				}
			}
		} else {
			//创建订单失败
			if (presenter.callback != null) {
				presenter.callback.onActionResult(2, errorMsg);
			}
		}
	}

}
