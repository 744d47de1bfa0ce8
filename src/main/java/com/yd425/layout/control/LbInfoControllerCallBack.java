package com.yd425.layout.control;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.bean.response.BalanceResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;

/**
 * 炫币余额请求
 */
class LbInfoControllerCallBack implements RequestCallBack {

	final LbInfoController controller;
	final String userName;

	LbInfoControllerCallBack(LbInfoController controller, String userName) {
		this.controller = controller;
		this.userName = userName;
	}

	@Override
	public void onPreExecute() {
	}

	/**
	 * Both balances, in a PersonalInfo (-1 is frozen). A refused query throws, so both count as failed.
	 */
	@Override
	public Object doInBackground() throws RequestException {
		BalanceResponse lb = (BalanceResponse) PayApi.requestLbBalance(BalanceResponse.class, userName);
		BalanceResponse zslb = (BalanceResponse) PayApi.requestZslbBalance(BalanceResponse.class, userName);
		if (!"1".equals(lb.getState()) || !"1".equals(zslb.getState())) {
			throw new RequestException("1".equals(lb.getState()) ? zslb.getErrcMsg() : lb.getErrcMsg());
		}
		PersonalInfo info = new PersonalInfo();
		info.setLbBalance(lb.getData());
		info.setZslbBalance(zslb.getData());
		return info;
	}

	/**
	 * Always hands a PersonalInfo (PayCenterActivity reads one whatever the code): 1 with the balances,
	 * or 2 with both balances -2 ("none").
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		PersonalInfo info = (PersonalInfo) data;
		if (errorCode != 1) {
			info = new PersonalInfo();
			info.setLbBalance(-2);
			info.setZslbBalance(-2);
		}
		if (controller.callback != null) {
			controller.callback.onActionResult(errorCode == 1 ? 1 : 2, info);
		}
	}
}
