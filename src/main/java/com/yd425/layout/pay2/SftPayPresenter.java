package com.yd425.layout.pay2;

import android.content.Context;

import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.manager.PayLauncher;
import com.yd425.layout.util.AppUtils;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Opens a URL-based payment for the given string. PayCenterPresenter passes a pay URL.
 */
public class SftPayPresenter extends BasePayTask{

	private String payUrl;
	
	public SftPayPresenter(Context mContext, String payUrl) {
		super(mContext);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.payUrl = payUrl;
	}
	
	public void launch() {
		PayLauncher.startUrlPay(AppUtils.getActivity(mContext), payUrl);
	}

}
