// Stand-in for the ZG (jishoubao) WeChat pay SDK's screen (com.csesteel.jishoubao.ZGPayAcitvity); there
// is no ZG here. Started for a result, it never takes money: it finishes at once with result code 1
// (not paid).
package com.csesteel.jishoubao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ZGPayAcitvity extends Activity {

    static String merchantName;
    static String merchantNo;
    static String md5Key;
    static String callbackUrl;
    static String notificationUrl;
    static boolean debug;

    /** Merchant settings for the next pay screen. */
    public static void config(String merchantName, String merchantNo, String md5Key, String callbackUrl,
            String notificationUrl, boolean debug) {
        ZGPayAcitvity.merchantName = merchantName;
        ZGPayAcitvity.merchantNo = merchantNo;
        ZGPayAcitvity.md5Key = md5Key;
        ZGPayAcitvity.callbackUrl = callbackUrl;
        ZGPayAcitvity.notificationUrl = notificationUrl;
        ZGPayAcitvity.debug = debug;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("outTradeNo", getIntent().getStringExtra("outTradeNo"));
        setResult(1, data);
        finish();
    }
}
