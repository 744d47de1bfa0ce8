/*
 * Fetches the vouchers a user can use on one server and reports them to VoucherListController's
 * callback. The callback is read when the reply arrives. The reply's outcome is folded into two
 * results: 1 with a non-empty list, or another code with a message.
 */
package com.yd425.layout.control;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.VoucherListResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 代金券请求
 */
class VoucherListControllerCallBack implements RequestCallBack {

	final VoucherListController controller;
	final String serverNum;
	final String userName;

	VoucherListControllerCallBack(VoucherListController controller, String serverNum, String userName) {
		this.controller = controller;
		this.serverNum = serverNum;
		this.userName = userName;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		return PayApi.requestVouchers(VoucherListResponse.class, serverNum, userName);
	}

	/**
	 * 1 with the non-empty ArrayList<PayVoucher>. No vouchers is reported as 2 ("没有代金券"), as a refusal
	 * or failure is, so PayCenterActivity then pays without a voucher.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		VoucherListResponse response = (VoucherListResponse) data;
		// Success needs both a delivered reply (errorCode 1) and server state "1". For example,
		// errorCode 1 with state "0" falls to the next branch.
		if (errorCode == 1 && "1".equals(response.getState())) {
			boolean none = response.getData() == null || response.getData().isEmpty();
			errorCode = none ? 2 : 1;
			errorMsg = none ? "没有代金券" : null;
		} else if (errorCode == 1) {
			errorCode = 2;
			errorMsg = response.getErrcMsg();
		}
		if (controller.callback != null) {
			// The list is handed over only on 1; any other code hands over the message string, so
			// receivers must check the code before casting.
			controller.callback.onActionResult(errorCode, errorCode == 1 ? response.getData() : errorMsg);
		}
	}
}
