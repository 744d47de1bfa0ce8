package com.yd425.layout.pay2;

import android.content.Context;

import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.manager.PayLauncher;
import com.yd425.layout.util.AppUtils;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Opens a URL-based payment for the given string. PayCenterPresenter passes a pay URL as orderId.
 */
public class SftPayPresenter extends BasePayTask{

	private String orderId;
	
	public SftPayPresenter(Context mContext, String orderId) {
		super(mContext);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.orderId = orderId;
	}
	
	public void launch() {
		PayLauncher.startUrlPay(AppUtils.getActivity(mContext), orderId);
	}

}
