/*
 * Builds an Alipay order string from server-supplied parameters, runs the Alipay SDK payment on a
 * separate AliPayThread, and gets the result back through an AliPayResultHandler. The handler is
 * created in the constructor, so it is tied to the Looper of the thread that builds this
 * presenter; the thread posts the SDK result to it, and the handler pulls out the status with
 * extractField and passes it to callback.
 */
package com.yd425.layout.pay2;

import android.content.Context;
import android.os.Handler;

import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.bean.response.pay.AliPayParamsResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

public class AliPayPresenter extends BasePayTask{

	private AliPayParamsResponse payParams;
	Handler mHandler;
	ActionCallBack callback;
	
	public AliPayPresenter(Context mContext, AliPayParamsResponse params, ActionCallBack callback) {
		super(mContext);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mHandler = new AliPayResultHandler(this);
		this.payParams = params;
		this.callback = callback;
	}
	
	private String buildPayParams() {
		// Each value is wrapped in double quotes and pairs are joined with &, as in
		// partner="P"&total_fee="1.00"&...; service and payment_type are fixed, while sign and
		// sign_type are taken from the response as given, not computed here.
		String alipayParams = "partner=" + "\"" + payParams.getPartner() + "\"";
		alipayParams += "&";
		alipayParams += "total_fee=" + "\"" + payParams.getTotal_fee() + "\"";
		alipayParams += "&";
		alipayParams += "notify_url=" + "\"" + payParams.getNotify_url() + "\"";
		alipayParams += "&";
		alipayParams += "seller_id=" + "\"" + payParams.getSeller_id() + "\"";
		alipayParams += "&";
		alipayParams += "out_trade_no=" + "\"" + payParams.getOut_trade_no() + "\"";
		alipayParams += "&";
		alipayParams += "subject=" + "\"" + payParams.getSubject() + "\"";
		alipayParams += "&";
		alipayParams += "body=" + "\"" + payParams.getBody() + "\"";
		alipayParams += "&service=" + "\"mobile.securitypay.pay\"";
		alipayParams += "&payment_type=" + "\"1\"";
		alipayParams += "&_input_charset=" + "\"" + payParams.get_input_charset() + "\"";
		alipayParams += "&sign=" + "\"" + payParams.getSign() + "\"";
		alipayParams += "&sign_type=" + "\"" + payParams.getSign_type() + "\"";
		
		return alipayParams;
	}
	
	public void startAlipay() {
		String orderInfo = buildPayParams();
		AliPayThread thread = new AliPayThread(this, orderInfo);
		// startAlipay returns at once; the result arrives later through mHandler.
		thread.start();
	}
	
	// 从 field={value} 形式的结果中取出 value
	final String extractField(String resultInfo, String field) {
		// For field resultStatus and input resultStatus={42}, the prefix is 14 characters long and
		// found at 0, so the value runs from index 14 to the first } and gives 42; the first } in
		// the whole string is used, so the input should hold one field.
		String prefix = field + "={";
		int start = resultInfo.indexOf(prefix);
		return resultInfo.substring(start + prefix.length(), resultInfo.indexOf("}"));
	}
}
