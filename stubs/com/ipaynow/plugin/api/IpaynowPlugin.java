// Stand-in for the ipaynow payment plugin's entry (com.ipaynow.plugin.api.IpaynowPlugin); there is no
// ipaynow here. It never takes money: pay(...) reports "02" (cancelled) to the receiver unless a
// test has called setTestRespCode.
package com.ipaynow.plugin.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;

public class IpaynowPlugin {

    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();
    private static volatile String testRespCode = "02";

    private Context context;
    private IpaynowLoading loading;
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    /** Test only: the respCode pay(...) reports ("00" = paid); "02" restores the default. */
    public static void setTestRespCode(String respCode) {
        testRespCode = respCode;
    }

    public IpaynowPlugin init(Context context) {
        this.context = context;
        return this;
    }

    /** The WeChat mini-program environment (0 = release); not used by this stand-in. */
    public IpaynowPlugin setMiniProgramEnv(int env) {
        return this;
    }

    public IpaynowPlugin setCustomLoading(IpaynowLoading loading) {
        this.loading = loading;
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /** The plugin's own loading view: a spinner dialog on the context given to init. */
    public IpaynowLoading getDefaultLoading() {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        return new IpaynowLoading() {
            public void show() {
                dialog.show();
            }

            public void dismiss() {
                dialog.dismiss();
            }

            public boolean isShowing() {
                return dialog.isShowing();
            }

            public void setLoadingMsg(String msg) {
                dialog.setMessage(msg);
            }
        };
    }

    /** Shows the loading, then reports the result to the receiver on the main thread. */
    public void pay(String requestMessage) {
        final IpaynowLoading shown = loading;
        final ReceivePayResult target = receiver;
        if (shown != null) {
            shown.setLoadingMsg("正在支付...");
            shown.show();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (shown != null) {
                    shown.dismiss();
                }
                ResponseParams params = new ResponseParams();
                params.respCode = testRespCode;
                params.errorCode = "";
                params.respMsg = "00".equals(params.respCode) ? "支付成功" : "用户取消支付";
                if (target != null) {
                    target.onIpaynowTransResult(params);
                }
            }
        });
    }

    /** Drops the loading, the receiver and the context the Activity handed in. */
    public void onActivityDestroy() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
        receiver = null;
        context = null;
    }
}
