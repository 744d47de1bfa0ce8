/*
 * Receives the SMS send result for FindPasswordDialog and stops the resend countdown on any result
 * other than 1; after a success the countdown keeps running.
 */
package com.yd425.layout.account.dialog;

import com.yd425.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

class ResendCodeCallback implements ActionCallBack {
    final FindPasswordDialog dialog;

    ResendCodeCallback(FindPasswordDialog dialog) {
        this.dialog = dialog;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object dataObj) {
        if (resultCode != 1) {
            dialog.resendButton.stopRun();
        }
    }
}
