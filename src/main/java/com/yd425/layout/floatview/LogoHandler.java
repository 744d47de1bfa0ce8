/*
 * Starts the panel fade-out on the handler's thread whenever any message arrives; the message code
 * is ignored.
 */
package com.yd425.layout.floatview;

import android.os.Handler;
import android.os.Message;

class LogoHandler extends Handler {
	final LogoFloatView logoFloatView;

	LogoHandler(LogoFloatView logoFloatView) {
		super();
		this.logoFloatView = logoFloatView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		logoFloatView.handleView.startAnimation(logoFloatView.fadeOutAnimation);
	}
}
