package com.yd425.layout.manager;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.shengpay.express.smc.PaymentActivity;

import java.nio.charset.Charset;

/**
 * Starts a payment page: HTML and URL payments open in WebPageDialog, Shengpay in its own screen.
 */
public class PayLauncher {

    /** Extra of the Shengpay pay screen's Intent holding the order JSON. */
    public static final String EXTRA_ORDER = "orderJson";
    /** Request code of the Shengpay pay screen; it answers with result 1002 and "returnValue". */
    public static final int REQUEST_SDK_PAY = 1001;

    private static final String TITLE = "支付";

    /** The HTML (usually a self-submitting form) is loaded as a data URL. */
    public static void startHtmlPay(Activity activity, String html) {
        startUrlPay(activity, "data:text/html;charset=utf-8;base64,"
                + Base64.encodeToString(html.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP));
    }

    /** The pay screen's loading dialog closes as the page opens over it. */
    public static void startUrlPay(Activity activity, String url) {
        DialogManager.getInstance().dismissLoadingDialog();
        DialogManager.getInstance().showWebPageDialog(activity, TITLE, url);
    }

    /** The result reaches the Activity's onActivityResult (PayCenterActivity reads it). */
    public static void openSdkPay(Activity activity, String orderJson) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class).putExtra(EXTRA_ORDER, orderJson),
                REQUEST_SDK_PAY);
    }
}
