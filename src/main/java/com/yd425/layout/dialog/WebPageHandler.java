package com.yd425.layout.dialog;

import android.os.Handler;
import android.os.Message;

import com.yd425.layout.activity.PayCenterActivity;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Runs on the looper of the thread that builds the dialog. what == 2 reloads reloadURL, which is
 * null until a load has failed; 3, 4 and 5 hand a pay page's result (obj) to the PayCenterActivity
 * the window was opened on, as h5PayOver, msfPayOver and cardPayOver; over another screen they do
 * nothing.
 */
class WebPageHandler extends Handler {
    final WebPageDialog dialog;

    WebPageHandler(WebPageDialog dialog) {
        super();
        this.dialog = dialog;

        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        switch (what) {
            default:
                break;
            case 2:
                dialog.mWebView.loadUrl(dialog.reloadURL);
                break;
            case 3:
            case 4:
            case 5:
                if (dialog.mContext instanceof PayCenterActivity) {
                    PayCenterActivity payScreen = (PayCenterActivity) dialog.mContext;
                    String result = (String) message.obj;
                    if (what == 3) {
                        payScreen.h5PayOver(result);
                    } else if (what == 4) {
                        payScreen.msfPayOver(result);
                    } else {
                        payScreen.cardPayOver(result);
                    }
                }
                break;
        }
    }
}
