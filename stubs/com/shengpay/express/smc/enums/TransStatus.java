// Stand-in for the Shengpay express SDK's com.shengpay.express.smc.enums.TransStatus: the states the
// pay screen answers in its "returnValue" extra.
package com.shengpay.express.smc.enums;

public enum TransStatus {
    SUCCESS, FAILED, CANCEL;

    public static boolean isSuccess(String returnValue) {
        return SUCCESS.name().equals(returnValue);
    }

    public static boolean isFailed(String returnValue) {
        return FAILED.name().equals(returnValue);
    }
}
