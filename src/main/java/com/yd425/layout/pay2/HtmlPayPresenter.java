/*
 * Resolves an Activity from the context with AppUtils.getActivity and hands the stored HTML
 * payment content to PayLauncher.startHtmlPay when launch is called.
 */
package com.yd425.layout.pay2;

import android.content.Context;

import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.manager.PayLauncher;
import com.yd425.layout.util.AppUtils;
import com.ylwl.fixpatch.AntilazyLoad;

public class HtmlPayPresenter extends BasePayTask{
	
	private String htmlContent;
	
	public HtmlPayPresenter(Context mContext, String htmlContent) {
		super(mContext);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.htmlContent = htmlContent;
	}
	
	public void launch() {
		PayLauncher.startHtmlPay(AppUtils.getActivity(mContext), htmlContent);
	}
	
}
