/*
 * Runs on the Timer's background thread when the delay expires and only posts an empty message to
 * the handler, so the request is built on the handler's thread.
 */
package com.yd425.layout.account.dialog;

import android.os.Handler;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final LoginBackdoorDialog dialog;
    final Handler handler;

    TimeoutTask(LoginBackdoorDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void run() {
        // The handler does not read the what value 1.
        handler.sendEmptyMessage(1);
    }
}
