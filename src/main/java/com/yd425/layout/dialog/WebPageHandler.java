package com.yd425.layout.dialog;

import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Runs on the looper of the thread that builds the dialog. Only what == 2 does anything. It
 * reloads reloadURL, which is null until a load has failed.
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
        }
    }
}
