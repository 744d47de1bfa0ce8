/*
 * A plain Dialog with no title bar that keeps its Context in mContext for subclasses.
 */
package com.yd425.layout.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * SDK 对话框基类（无标题栏）
 */
public class BaseDialog extends Dialog {

	public Context mContext;

	public BaseDialog(Context context) {
		super(context);
		this.mContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
