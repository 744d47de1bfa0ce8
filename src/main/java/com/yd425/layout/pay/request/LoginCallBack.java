/*
 * Sends the app id, signature and time stamp to PayApi.login and reports the result on
 * LoginPresenter's callback: 1 with the LoginResponse when errorCode is 1 and its state is "1",
 * otherwise 2 with errorMsg.
 */
package com.yd425.layout.pay.request;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.LoginResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;
import com.ylwl.fixpatch.AntilazyLoad;

class LoginCallBack implements RequestCallBack{

	final LoginPresenter presenter;
	final String appId;
	final String signature;
	final String timeStamp;
	
	LoginCallBack(LoginPresenter presenter, String appId, String signature, String timeStamp) {
		this.presenter = presenter;
		this.appId = appId;
		this.signature = signature;
		this.timeStamp = timeStamp;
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
			// The signature and time stamp are sent as given; nothing here computes or checks
			// them.
			return PayApi.login(LoginResponse.class, appId, signature, timeStamp);
		} catch (Exception e) {
			// Every exception becomes a RequestException with a fixed message, dropping the cause.
			throw new RequestException("深度登录失败！");
		}
	}

	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		if (errorCode == 1) {
			LoginResponse response = (LoginResponse) data;
			// A null response with errorCode 1 falls to the failure branch instead of throwing.
			if (response != null && response.getState().equals("1")) {
				if (presenter.callback != null) {
					presenter.callback.onActionResult(1, response);
				}
			} else {
				if (presenter.callback != null) {
					presenter.callback.onActionResult(2, errorMsg);
				}
			}
		} else {
			if (presenter.callback != null) {
				presenter.callback.onActionResult(2, errorMsg);
			}
		}
	}

}
