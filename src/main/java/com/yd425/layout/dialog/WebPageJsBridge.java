package com.yd425.layout.dialog;

import android.webkit.JavascriptInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Page scripts call it as "obj": 425error.html's retry button calls reload().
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
}
