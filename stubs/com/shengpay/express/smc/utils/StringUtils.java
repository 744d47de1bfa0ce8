// Stand-in for the Shengpay express SDK's com.shengpay.express.smc.utils.StringUtils (no Shengpay here).
package com.shengpay.express.smc.utils;

public class StringUtils {

    /** Whether s holds at least one character that is not white space. */
    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }
}
