package com.yd425.layout.dialog;

import android.webkit.JavascriptInterface;

/**
 * Page scripts call it as "obj": 425error.html's retry button calls reload().
 */
class GameCenterJsInterface {
    final GameCenterDialog dialog;

    GameCenterJsInterface(GameCenterDialog dialog) {
        this.dialog = dialog;
    }

    /** Runs on the bridge thread, so the page that failed is reloaded on the WebView's thread. */
    @JavascriptInterface
    public void reload() {
        dialog.mWebView.post(new Runnable() {
            @Override
            public void run() {
                dialog.mWebView.loadUrl(dialog.reloadURL);
            }
        });
    }
}
