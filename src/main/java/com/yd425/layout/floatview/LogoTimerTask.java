/*
 * Posts message 1 to the view's handler, then cancels and clears the timer, so the task fires only
 * once.
 */
package com.yd425.layout.floatview;

import java.util.TimerTask;

class LogoTimerTask extends TimerTask {
	final LogoFloatView logoFloatView;

	LogoTimerTask(LogoFloatView logoFloatView) {
		super();
		this.logoFloatView = logoFloatView;
	}

	@Override
	public void run() {
		logoFloatView.handler.sendEmptyMessage(1);
		logoFloatView.timer.cancel();
		logoFloatView.timer = null;
	}
}
