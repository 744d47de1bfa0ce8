/*
 * A Handler created in login() that sends the login request when TimeoutTask's message arrives,
 * using the account and password captured at the tap.
 */
package com.yd425.layout.account.dialog;

import android.os.Handler;
import android.os.Message;

import com.yd425.layout.pay.LoginRequest;
import com.ylwl.fixpatch.AntilazyLoad;

class LoginTimeoutHandler extends Handler {
    final String account;
    final String password;
    final LoginBackdoorDialog dialog;

    LoginTimeoutHandler(LoginBackdoorDialog dialog, String account, String password) {
        this.dialog = dialog;
        this.account = account;
        this.password = password;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Any message triggers the login, whatever its contents. The previous request is cancelled,
     * and the new one is stored on the dialog so TimeoutClickListener can cancel it.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (dialog.loginRequest != null) dialog.loginRequest.cancel();
        dialog.loginRequest = new LoginRequest(dialog.mContext);
        dialog.loginRequest.login(account, password, dialog.loginCallback);
    }

}
