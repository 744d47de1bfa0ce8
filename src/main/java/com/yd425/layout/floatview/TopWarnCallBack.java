/*
 * Action callback for the top warning view: every result, whatever its code or object, reports a
 * top-warning action to the report manager.
 */
package com.yd425.layout.floatview;

import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.manager.ReportManager;

class TopWarnCallBack implements ActionCallBack {
	final TopWarnFloatView warnFloatView;

	TopWarnCallBack(TopWarnFloatView warnFloatView) {
		super();
		this.warnFloatView = warnFloatView;
	}

	@Override
	public void onActionResult(int result, Object obj) {
		ReportManager.getInstance().onTopWarnAction();
	}
}
