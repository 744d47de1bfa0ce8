/*
 * Shares state with GameCenterDialog: it toggles refreshLayout on each page load and writes
 * reloadURL, which GameCenterJsInterface later loads on retry.
 */
package com.yd425.layout.dialog;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Drives the refresh spinner and swaps in the bundled error page, keeping the failed URL for its
 * retry button.
 */
class GameCenterWebViewClient extends WebViewClient {
    final GameCenterDialog dialog;

    GameCenterWebViewClient(GameCenterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Turns the spinner on for every load, so it is also on for a retry triggered from the
        // error page.
        dialog.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dialog.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Set before the error page loads, so its retry button reloads the failing address and not
        // the error page.
        dialog.reloadURL = failingUrl;
        // This load fires onPageStarted and onPageFinished in turn, so the spinner stops once the
        // error page has shown.
        view.loadUrl("file:///android_asset/425error.html");
    }
}
