/*
 * Submits a role's order, server number, server name, player name and extra data through
 * PayApi.submitRoleInfo and reports back on RoleSubmitPresenter's callback. Only errorCode 1 with
 * a non-null response whose state is "1" reports 1 with the ResultWrapper; every other path
 * reports 2 with null, so errorMsg is not passed on, unlike the order and login callbacks.
 */
package com.yd425.layout.pay.request;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.http.PayApi;
import com.ylwl.fixpatch.AntilazyLoad;

class RoleSubmitCallBack implements RequestCallBack{

	final RoleSubmitPresenter presenter;
	final String gameOrder;
	final String serverNum;
	final String serverName;
	final String playerName;
	final String extra;
	
	RoleSubmitCallBack(RoleSubmitPresenter presenter, String gameOrder, String serverNum, String serverName, String playerName, String extra) {
		this.presenter = presenter;
		this.gameOrder = gameOrder;
		this.serverNum = serverNum;
		this.serverName = serverName;
		this.playerName = playerName;
		this.extra = extra;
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
			return PayApi.submitRoleInfo(ResultWrapper.class, gameOrder, serverNum, serverName, playerName, extra);
		} catch (Exception e) {
			// Any exception is replaced by a RequestException carrying a fixed message.
			throw new RequestException("提交角色信息失败！");
		}
	}

	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		if (errorCode == 1) {
			ResultWrapper response = (ResultWrapper) data;
			if (response != null && response.getState().equals("1")) {
				// The presenter's callback is read at response time, so the one set most recently
				// by submitRoleInfo receives this result.
				if (presenter.callback != null) {
					presenter.callback.onActionResult(1, response);
				}
			} else {
				if (presenter.callback != null) {
					presenter.callback.onActionResult(2, null);
				}
			}
		} else {
			if (presenter.callback != null) {
				presenter.callback.onActionResult(2, null);
			}
		}
	}

	
}
