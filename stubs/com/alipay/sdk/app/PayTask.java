// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (no Alipay here). It never takes money:
// pay(...) answers "user cancelled" (6001) unless a test has called setTestResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String testResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Test only: the resultStatus pay(...) answers ("9000" = paid); "6001" restores the default. */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Blocks like the real call; answers in the form "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        String status = testResultStatus;
        String memo = "9000".equals(status) ? "支付成功" : "用户取消";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
