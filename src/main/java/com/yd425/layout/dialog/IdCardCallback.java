/*
 * Handles the server's answer to a real-name submission made by IdCardDialog and updates that
 * dialog's package-private views and flags; a result of 1 is success and any other value is
 * failure.
 */
package com.yd425.layout.dialog;

import android.text.TextUtils;
import android.view.View;

import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.util.ToastUtil;
import com.ylwl.fixpatch.AntilazyLoad;

class IdCardCallback implements ActionCallBack {
    final IdCardDialog dialog;

    IdCardCallback(IdCardDialog idCardDialog) {
        dialog = idCardDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int result, Object data) {
        // A null data value passes the cast and reaches the generic failure toast below.
        ResultWrapper wrapper = (ResultWrapper) data;
        // The loading dialog shown before submitting is dismissed on both outcomes.
        DialogManager.getInstance().dismissLoadingDialog();
        if (result == 1) {
            if (dialog.mode == 2) {
                ToastUtil.show("实名认证成功，退出此页面后继续支付", dialog.mContext);
            }
            // Success also lets mode 2 close with result 1.
            dialog.successView.setVisibility(View.VISIBLE);
            dialog.verifyingLayout.setVisibility(View.GONE);
            dialog.isIdVerified = true;
            dialog.verifyPending = false;
        } else {
            // With this false, a later close in mode 2 reports 3 to the caller.
            dialog.isIdVerified = false;
            // Shows the server's error message when one came back, otherwise a generic retry
            // prompt.
            if ((wrapper == null) || (TextUtils.isEmpty(wrapper.getErrcMsg()))) {
                ToastUtil.show("实名信息提交失败，请重试", dialog.mContext);
            } else {
                ToastUtil.show(wrapper.getErrcMsg(), dialog.mContext);
            }
        }
    }
}
