/*
 * Handles a tap on the logging-in dialog.
 */
package com.yd425.layout.account.dialog;

import android.view.View;

import com.yd425.layout.manager.DialogManager;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.Timer;

class TimeoutClickListener implements View.OnClickListener {
    final LoginBackdoorDialog dialog;
    final Timer timer;

    TimeoutClickListener(LoginBackdoorDialog dialog, Timer timer) {
        this.dialog = dialog;
        this.timer = timer;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Cancelling the timer stops a TimeoutTask that has not fired yet, and cancelling loginRequest
     * covers a request already sent. The logging-in dialog then closes and the login dialog
     * reopens.
     */
    @Override
    public void onClick(View v) {
        if (timer != null) timer.cancel();
        if (dialog.loginRequest != null) dialog.loginRequest.cancel();
        DialogManager.getInstance().dismissLoggingInDialog();
        DialogManager.getInstance().showLoginBackdoorDialog(dialog.mContext);
    }
}
