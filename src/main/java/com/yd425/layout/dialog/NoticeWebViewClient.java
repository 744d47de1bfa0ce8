/*
 * Routes links clicked in NoticeDialog. URLs ending in .apk or in ?wbtype=1 open in another app
 * through ACTION_VIEW, and all others load in the same WebView.
 */
package com.yd425.layout.dialog;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ylwl.fixpatch.AntilazyLoad;

class NoticeWebViewClient extends WebViewClient {
    final NoticeDialog dialog;

    NoticeWebViewClient(NoticeDialog dialog) {
        super();
        this.dialog = dialog;

        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both tests look at the end of the URL, so anything appended after .apk or after wbtype=1
        // keeps the link in the WebView.
        if ((url.endsWith(".apk")) || (url.endsWith("?wbtype=1"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            dialog.mContext.startActivity(intent);
        }else{
            dialog.mWebView.loadUrl(url);
        }
        // Returning true tells WebView the URL was handled here, in both branches.
        return true;
    }
}
