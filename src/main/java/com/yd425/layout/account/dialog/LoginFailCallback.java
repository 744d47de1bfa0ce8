package com.yd425.layout.account.dialog;

import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.floatview.SwitchAccountFloatView;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.manager.FloatWindowManager;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 登录结果回调，失败时重新显示登录窗口
 */
class LoginFailCallback implements ActionCallBack {
    final LoginBackdoorDialog dialog;

    LoginFailCallback(LoginBackdoorDialog dialog) {
        this.dialog = dialog;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * The logging-in dialog closes for every result. Only on failure (not 1) does the login dialog
     * reappear, because login() closed it before the request; on success the user's bar shows.
     */
    @Override
    public void onActionResult(int resultCode, Object dataObj) {
        DialogManager.getInstance().dismissLoggingInDialog();
        if (resultCode != 1) {
            DialogManager.getInstance().showLoginBackdoorDialog(dialog.mContext);
        } else {
            FloatWindowManager.getInstance().add(dialog.mContext, new SwitchAccountFloatView());
        }
    }
}
