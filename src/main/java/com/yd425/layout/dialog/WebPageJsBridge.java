package com.yd425.layout.dialog;

import android.webkit.JavascriptInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Page scripts call it as "obj": 425error.html's retry button calls reload(); a pay page reports
 * its result through h5PayOver, msfPayOver and cardPayOver (messages 3, 4, 5 to WebPageHandler).
 */
class WebPageJsBridge {
    final WebPageDialog dialog;

    WebPageJsBridge(WebPageDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /** Message 2 makes WebPageHandler reload the page that failed. */
    @JavascriptInterface
    public void reload() {
        dialog.handler.sendEmptyMessage(2);
    }

    @JavascriptInterface
    public void h5PayOver(String result) {
        dialog.handler.obtainMessage(3, result).sendToTarget();
    }

    @JavascriptInterface
    public void msfPayOver(String result) {
        dialog.handler.obtainMessage(4, result).sendToTarget();
    }

    @JavascriptInterface
    public void cardPayOver(String result) {
        dialog.handler.obtainMessage(5, result).sendToTarget();
    }
}
