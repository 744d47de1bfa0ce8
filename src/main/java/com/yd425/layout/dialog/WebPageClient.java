/*
 * Drives WebPageDialog's WebView: it turns the pull-to-refresh spinner on and off around each page
 * load and replaces a failed load with the bundled error page, keeping the failed URL for a retry.
 * It cancels pages that have certificate errors and routes navigations. WeChat and Alipay pay
 * links are handed to those apps by intent. Other URLs load in the same WebView with a Referer
 * header built from the scheme and host of the first navigated URL.
 */
package com.yd425.layout.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yd425.layout.util.AppUtils;
import com.yd425.layout.util.LogUtil;
import com.yd425.layout.util.ToastUtil;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.HashMap;

class WebPageClient extends WebViewClient {
    final WebPageDialog dialog;

    WebPageClient(WebPageDialog dialog) {
        super();
        this.dialog = dialog;

        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dialog.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        dialog.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description,
                failingUrl);
        // WebPageHandler reloads this URL on message 2, which the error page's retry sends through
        // the bridge.
        dialog.reloadURL = failingUrl;
        view.loadUrl("file:///android_asset/425error.html");
    }

    @Override
    public void onReceivedSslError(WebView view,
                                   SslErrorHandler sslErrorHandler, SslError error) {
        // The load stops and the page is not shown; the user is not asked whether to proceed.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Referer is set once, from the first URL seen here, and is reused for every later load.
        if (TextUtils.isEmpty(dialog.referer)) {
            dialog.referer = dialog.getHostName(url);
            LogUtil.debug("Referer:" + dialog.referer);
        }
        LogUtil.debug("即将跳转url为：" + url);
        // Stays true for both app-handoff branches even when startActivity fails, so WebView never
        // loads those links itself.
        boolean handled = true;
        if (url.contains("weixin://wap/pay?")) {
            LogUtil.i("即将跳转微信支付url为：" + url);
            try {
                // startActivity throws when no app handles the link, and the catch turns that into
                // an install-WeChat toast.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                dialog.mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("请先安装微信", dialog.mContext);

            }
        } else if (dialog.isAlipayStartApp(url)) {
            try {
                // Parses an intent: URI; the component and selector are cleared and the URI grant
                // flags removed, so the page cannot name the target component or pass URI
                // read/write grants, and the system resolves the link among browsable activities.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                dialog.mContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("请先安装支付宝", dialog.mContext);
            }
        } else {
            // On API 19 this returns false and lets WebView load the URL itself, without the
            // Referer header.
            if (AppUtils.getSdkVersion() == Build.VERSION_CODES.KITKAT) {
                handled = false;
            } else {
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", dialog.referer);
                // Loading here and returning true replaces WebView's own navigation, which lets
                // the Referer header be added.
                dialog.mWebView.loadUrl(url, extraHeaders);
            }
        }
        return handled;
    }

}
