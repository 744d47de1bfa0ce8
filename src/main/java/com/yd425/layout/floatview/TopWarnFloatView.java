/*
 * Floating view that wraps a warning view built with an empty text and a callback that reports
 * actions; the constructor then passes the given text to that warning view. createView creates the
 * callback before the view, because the view's constructor takes it.
 */
package com.yd425.layout.floatview;

import android.content.Context;
import android.view.View;

import com.yd425.layout.base.BaseFloatView;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.widget.TopWarnView;

public class TopWarnFloatView extends BaseFloatView{
	private String drawContent;
	private TopWarnView warnView;
	private ActionCallBack actionCallBack;
	
	public TopWarnFloatView(Context context, String drawContent) {
		super(context);
		// Only a context that differs from its application context is accepted.
		if(context.getClass().equals("Application") || context.equals(context.getApplicationContext()))
			throw new IllegalArgumentException("TopWarnFloatView of Context can't be ApplicationContext!!!");
		this.drawContent = drawContent;
		warnView.setDrawContent(this.drawContent);
	}

	/**
	 * 初始化回调接口
	 */
	private void initCallBack(){
		actionCallBack = new TopWarnCallBack(this);
	}
	
	@Override
	public View createView() {
		initCallBack();
		warnView = new TopWarnView(mContext, "", actionCallBack);
		return warnView;
	}
}
