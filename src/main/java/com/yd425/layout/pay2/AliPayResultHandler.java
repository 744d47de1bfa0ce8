/*
 * Receives the Alipay SDK result string on the handler's thread, splits it on semicolons, takes
 * the value of the segment that starts with resultStatus, and reports it trimmed with code 1 on
 * the presenter's callback.
 */
package com.yd425.layout.pay2;

import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;

class AliPayResultHandler extends Handler{

	final AliPayPresenter presenter;
	
	AliPayResultHandler(AliPayPresenter presenter) {
		this.presenter = presenter;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String resultInfo = (String) msg.obj;
		// Starts empty, so if no segment matches or parsing throws, including on a null result,
		// the callback still gets code 1 with an empty string.
		String resultStatus = "";
		try {
			String[] resultParams = resultInfo.split(";");
			for (String resultParam : resultParams) {
				// If several segments match, the last one wins.
				if (resultParam.startsWith("resultStatus")) {
					resultStatus = presenter.extractField(resultParam, "resultStatus");
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		if (resultStatus != null) {
			if (presenter.callback != null) {
				presenter.callback.onActionResult(1, resultStatus.trim());
			}
		} else {
			if (presenter.callback != null) {
				presenter.callback.onActionResult(6, null);
			}
		}
	}

}
