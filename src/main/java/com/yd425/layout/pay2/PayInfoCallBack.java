/*
 * Requests pay parameters for a PayInfoWrapper, parsed into the class given by the caller, and
 * forwards the raw outcome to PayInfoPresenter's callback. onResponse passes errorCode unchanged
 * and sends the data when it is non-null, otherwise errorMsg, so the receiver gets either a parsed
 * object or a message.
 */
package com.yd425.layout.pay2;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.PayInfoWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;
import com.ylwl.fixpatch.AntilazyLoad;

class PayInfoCallBack implements RequestCallBack{

	final PayInfoPresenter presenter;
	final Class clazz;
	final PayInfoWrapper info;
	
	PayInfoCallBack(PayInfoPresenter presenter, Class clazz, PayInfoWrapper info) {
		this.presenter = presenter;
		this.clazz = clazz;
		this.info = info;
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
			return PayApi.requestPayParams(clazz, presenter.mContext, info);
		} catch(Exception e) {
			// Any exception is replaced by a RequestException with a fixed message.
			throw new RequestException("支付失败，请稍后重试！");
		}
	}

	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		if (presenter.callback != null) {
			presenter.callback.onActionResult(errorCode, (data != null ? data : errorMsg));
		}
	}
	

}
