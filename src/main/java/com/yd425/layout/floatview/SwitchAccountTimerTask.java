/*
 * Posts message 1 to the switch view's main-looper handler, which removes the view from the
 * window.
 */
package com.yd425.layout.floatview;

import java.util.TimerTask;

class SwitchAccountTimerTask extends TimerTask {
	final SwitchAccountFloatView switchView;

	SwitchAccountTimerTask(SwitchAccountFloatView switchView) {
		super();
		this.switchView = switchView;
	}

	@Override
	public void run() {
		switchView.handler.sendEmptyMessage(1);
	}
}
