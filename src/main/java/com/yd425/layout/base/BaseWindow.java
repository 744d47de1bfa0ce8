package com.yd425.layout.base;

import android.app.Dialog;
import android.content.Context;

import com.yd425.layout.manager.SdkManager;

/**
 * 全屏窗口基类
 */
public class BaseWindow extends Dialog {

	public Context mContext;

	public BaseWindow(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		this.mContext = context;
	}

	/**
	 * Opens on the Activity the game handed to the SDK (SdkManager).
	 */
	public BaseWindow() {
		this(SdkManager.getInstance().getActivity());
	}
}
