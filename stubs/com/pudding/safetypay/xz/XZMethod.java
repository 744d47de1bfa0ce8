// Stand-in for the Pudding safe-pay SDK's pay entry (com.pudding.safetypay.xz.XZMethod); there is no
// WeChat pay plugin here. It never takes money: start(...) answers "02" (cancelled) through the local
// broadcast "wx_pay_callback_action_heartpay_425", unless a test has called setTestReturnCode.
package com.pudding.safetypay.xz;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.pudding.safetypay.bean.PudTencentParams;

public class XZMethod {

    public static final String ACTION_RESULT = "wx_pay_callback_action_heartpay_425";

    private static final XZMethod INSTANCE = new XZMethod();
    private static volatile String testReturnCode = "02";

    public static XZMethod getMethod() {
        return INSTANCE;
    }

    /** Test only: the return_code start(...) answers ("00" = paid); "02" restores the default. */
    public static void setTestReturnCode(String returnCode) {
        testReturnCode = returnCode;
    }

    /** Answers with extras return_code, return_errcode and return_errmsg. */
    public void start(Activity activity, PudTencentParams params) {
        String code = testReturnCode;
        Intent intent = new Intent(ACTION_RESULT);
        intent.putExtra("return_code", code);
        intent.putExtra("return_errcode", "");
        intent.putExtra("return_errmsg", "00".equals(code) ? "" : "cancel");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
