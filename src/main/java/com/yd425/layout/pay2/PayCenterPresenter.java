/*
 * Runs a payment by pay method: pay picks the response class for the method and asks a new
 * PayInfoPresenter for pay parameters, with innerCallback receiving the result. dispatchPay then
 * starts the matching channel for those parameters. The caller's callback gets 5 from
 * notifySuccess, 6 from onPayFailed and 3 from onPayAborted. Both pay and dispatchPay branch on
 * the stored pay method, so it must not change in between or the casts in dispatchPay fail.
 */
package com.yd425.layout.pay2;

import android.content.Context;

import com.yd425.layout.activity.PayCenterActivity;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.bean.PayInfoWrapper;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.bean.response.pay.AliPayParamsResponse;
import com.yd425.layout.bean.response.pay.PayParamsResponse;
import com.yd425.layout.bean.response.pay.SFTPayParamsResponse;
import com.yd425.layout.bean.response.pay.WXGFH5PayParamsResponse;
import com.yd425.layout.bean.response.pay.WXGFPayParamsResponse;
import com.yd425.layout.bean.response.pay.WXSYParamsResponse;
import com.yd425.layout.bean.response.pay.WXZGParamsResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.util.ToastUtil;
import com.ylwl.fixpatch.AntilazyLoad;

public class PayCenterPresenter extends BasePayTask {

	private PayInfoWrapper payInfo;
	private PayInfoPresenter task;
	ActionCallBack callback;
	private ActionCallBack innerCallback;

	public PayCenterPresenter(Context mContext) {
		super(mContext);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// Built once, so every pay request reuses the same inner callback bound to this presenter.
		this.innerCallback = new ActionResultDispatcher(this);
	}

	private void startAliPay(AliPayParamsResponse response) {
		// The Alipay result goes to an ActionResultForwarder around this presenter, not straight
		// to callback.
		new AliPayPresenter(mContext, response, new ActionResultForwarder(this)).startAlipay();
	}

	private void startSftPay(SFTPayParamsResponse response) {
		new SftPayTask(mContext, response).submitOrder();
	}

	private void startWxGfH5Pay(WXGFH5PayParamsResponse response) {
		new PayUrlTask(mContext, response.getPayUrl()).openPayUrl();
	}

	private void startWxGfPay(WXGFPayParamsResponse response, String orderId) {
		new TencentPayTask(mContext, response).startTencentPay(orderId);
	}

	private void startWxSyPay(WXSYParamsResponse response) {
		// mContext must be a PayCenterActivity, since the Ipaynow plugin is taken from it; any
		// other context makes this cast throw.
		new IpaynowPayTask(mContext, response, ((PayCenterActivity) mContext).getIpaynowplugin()).startIpaynowPay();
	}

	private void startWxZgPay(WXZGParamsResponse response) {
		ZgPayTask zgPayTask = new ZgPayTask(mContext, response);
		// Only this channel catches start-up exceptions; a failure is printed and sent to
		// onPayFailed, which shows a toast and reports 6.
		try {
			zgPayTask.startZgPay();
		} catch (Exception e) {
			e.printStackTrace();
			this.onPayFailed("支付失败");
		}
	}

	final void notifySuccess() {
		if (callback != null) {
			callback.onActionResult(5, null);
		}
	}

	final void dispatchPay(Object response) {
		// Types 1, 2, 9, 12 to 14, 15 and 16 cast response to their parameter class and start that
		// channel; 3 reports the order state directly, 4 and 5 expect a String, and any other type
		// does nothing.
		int payType = this.payInfo.getPayMethod();
		if (payType == 1) {
			startAliPay((AliPayParamsResponse) response);
		} else if (payType == 2) {
			startSftPay((SFTPayParamsResponse) response);
		} else if (payType == 3) {
			onOrderResult(response);
		} else if (payType == 4) {
			launchHtmlPay((String) response);
		} else if (payType == 5) {
			launchPayUrl((String) response);
		} else if (payType == 9) {
			WXGFPayParamsResponse wxgfPayParamsResponse = (WXGFPayParamsResponse) response;
			// The dialog is dismissed before startWxGfPay runs, and the order number is passed on.
			DialogManager.getInstance().dismissLoadingDialog();
			startWxGfPay(wxgfPayParamsResponse, this.payInfo.getOrder());
		} else if (payType == 12 || payType == 13
				|| payType == 14) {
			startWxGfH5Pay((WXGFH5PayParamsResponse) response);
		} else if (payType == 15) {
			startWxZgPay((WXZGParamsResponse) response);
		} else if (payType == 16) {
			startWxSyPay((WXSYParamsResponse) response);
		}
	}

	final void onPayFailed(Object msg) {
		// A String is shown as is, a ResultWrapper shows its error message, and any other value,
		// null included, shows no toast; code 6 is then sent whenever a callback is set.
		if (msg instanceof String) {
			ToastUtil.show((String) msg, mContext);
		} else if (msg instanceof ResultWrapper) {
			ToastUtil.show(((ResultWrapper) msg).getErrcMsg(), mContext);
		}

		if (callback != null) {
			callback.onActionResult(6, null);
		}
	}

	final void onPayAborted(Object msg) {
		// Only a String message is shown; code 3 goes to the callback either way.
		if (msg instanceof String) {
			ToastUtil.show((String) msg, mContext);
		}

		if (callback != null) {
			callback.onActionResult(3, null);
		}
	}

	private void onOrderResult(Object response) {
		ResultWrapper result = (ResultWrapper) response;
		// State "1" reports 5, the code notifySuccess uses; a null result or any other state
		// reports 6.
		if (result != null && result.getState().equals("1")) {
			callback.onActionResult(5, null);
		} else {
			callback.onActionResult(6, null);
		}
	}

	private void launchPayUrl(String url) {
		SftPayPresenter payPresenter = new SftPayPresenter(mContext, url);
		payPresenter.launch();
	}

	private void launchHtmlPay(String htmlContent) {
		// Only spaces are removed before the check, so "< html >" still matches but an upper-case
		// <HTML> does not; the untouched htmlContent is what gets launched.
		String trimmedContent = htmlContent.replaceAll(" ", "");
		if (trimmedContent.contains("<html>") && trimmedContent.contains("</html>")) {
			HtmlPayPresenter presenter = new HtmlPayPresenter(mContext, htmlContent);
			presenter.launch();
		} else {
			// Content without both tags shows a toast and reports 6.
			ToastUtil.show("支付失败，请稍后重试", mContext);
			callback.onActionResult(6, null);
		}
	}

	public void pay(PayInfoWrapper payInfo, ActionCallBack callBack) {
		this.payInfo = payInfo;
		this.callback = callBack;
		// The earlier parameter request is cancelled before the method check, so an unsupported
		// method still cancels it.
		cancelTask();
		Class<?> clazz;
		if (this.payInfo.getPayMethod() == 1) {
			clazz = AliPayParamsResponse.class;
		} else if (this.payInfo.getPayMethod() == 2) {
			clazz = SFTPayParamsResponse.class;
		} else if (this.payInfo.getPayMethod() == 4) {
			clazz = String.class;
		} else if (this.payInfo.getPayMethod() == 5) {
			clazz = String.class;
		} else if (this.payInfo.getPayMethod() == 9) {
			clazz = WXGFPayParamsResponse.class;
		} else if (this.payInfo.getPayMethod() == 12 || this.payInfo.getPayMethod() == 13
				|| this.payInfo.getPayMethod() == 14) {
			clazz = WXGFH5PayParamsResponse.class;
		} else if (this.payInfo.getPayMethod() == 15) {
			clazz = WXZGParamsResponse.class;
		} else if (this.payInfo.getPayMethod() == 16) {
			clazz = WXSYParamsResponse.class;
		} else if (this.payInfo.getPayMethod() == 3) {
			clazz = PayParamsResponse.class;
		}else {
			// An unsupported method shows a toast and returns without calling callBack.
			ToastUtil.show("当前充值方式未开通，请尝试其他充值方式", mContext);
			return;
		}
		
		task = new PayInfoPresenter(mContext);
		// A new PayInfoPresenter is made for each call, and cancelTask reaches only the latest
		// one.
		task.requestPayInfo(this.payInfo, clazz, innerCallback);
	}

	public void cancelTask() {
		if (task != null) {
			task.cancelTask();
		}
	}

}
