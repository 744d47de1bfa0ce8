package com.yd425.layout.account.dialog;

import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.floatview.SwitchAccountFloatView;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.manager.FloatWindowManager;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Loading is dismissed for every result. The dialog closes only on success (1), so a failed
 * registration leaves the entries in place for a retry. A registered user is logged in: the user's bar shows.
 */
class RegisterSuccessCallback implements ActionCallBack {
    final LoginBackdoorDialog dialog;

    RegisterSuccessCallback(LoginBackdoorDialog dialog) {
        this.dialog = dialog;
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object dataObj) {
        DialogManager.getInstance().dismissLoadingDialog();
        if (resultCode == 1) {
            DialogManager.getInstance().dismissLoginBackdoorDialog();
            FloatWindowManager.getInstance().add(dialog.mContext, new SwitchAccountFloatView());
        }
    }

}
