/*
 * Shows a web page in a window with a title, a close icon and pull-to-refresh, built on
 * BaseWindow. Its package-private fields are shared with helper classes: WebPageClient reads and
 * writes referer, reloadURL and refreshLayout, and WebPageJsBridge posts page calls to handler.
 * WebPageHandler then reloads the page or hands pay results to a PayCenterActivity. onCreate finds
 * the views, starts loading the URL, then installs the listeners, bridge and clients, and finally
 * sets the content view.
 */
package com.yd425.layout.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd425.layout.base.BaseWindow;
import com.yd425.layout.manager.ReportManager;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.WebSettingsUtil;
import com.ylwl.fixpatch.AntilazyLoad;

import java.net.URL;

public class WebPageDialog extends BaseWindow {
    /**
     * Empty until WebPageClient sets it from the first navigation it intercepts.
     */
    String referer;
    private View contentView;
    private ImageView imgClose;
    SwipeRefreshLayout refreshLayout;
    /**
     * Set by WebPageClient when a load fails; WebPageHandler reloads it on message 2.
     */
    String reloadURL;
    private TextView titleText;
    private String title;
    WebView mWebView;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog, so
     * bridge calls from page scripts are handled on that thread.
     */
    protected Handler handler = new WebPageHandler(this);

    private String url;

    public WebPageDialog(Context context, String title, String url) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.title = title;
        this.url = url;
    }

    /**
     * The URL is lowercased, so matching ignores case. Every version accepts the path
     * platformapi/startapp; above API 23 the two words may also appear apart, so
     * platformapi?x=startapp matches there but not on API 23.
     */
    final boolean isAlipayStartApp(String url) {
        boolean hasStartAppPath = url.toLowerCase().contains("platformapi/startapp");
        boolean hasSplitStartApp = Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                && url.toLowerCase().contains("platformapi")
                && url.toLowerCase().contains("startapp");
        return hasStartAppPath || hasSplitStartApp;
    }

    private void initData() {
        mWebView.loadUrl(url);
    }

    private void initListener() {
        setOnCancelListener(new WebPageCancelListener(this));
        refreshLayout.setOnRefreshListener(new WebPageRefreshListener(this));
        imgClose.setOnClickListener(new WebPageCloseListener(this));
        // The bridge is exposed to page scripts as "obj" only from API 17, where scripts reach just
        // its @JavascriptInterface methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.addJavascriptInterface(new WebPageJsBridge(this), "obj");
        }
        mWebView.setWebChromeClient(new WebChromeClient());
        // WebPageClient replaces the default navigation handling and drives the refresh spinner.
        mWebView.setWebViewClient(new WebPageClient(this));
    }

    private void initView() {
        imgClose = (ImageView) ResourceFinder.getInstance(this.mContext).findView(this.contentView, "win_close");
        titleText = (TextView) ResourceFinder.getInstance(this.mContext).findView(this.contentView, "win_title");
        mWebView = (WebView) ResourceFinder.getInstance(this.mContext).findView(this.contentView, "win_bbs_web");
        refreshLayout = (SwipeRefreshLayout) ResourceFinder.getInstance(this.mContext).findView(this.contentView, "win_swipe");
        imgClose.setVisibility(View.VISIBLE);
        titleText.setText(this.title);
        WebSettingsUtil.initWebSettings(mWebView.getSettings());
    }

    public String getHostName(String url) {
        String hostName = url;
        try {
            String host = new URL(url).getHost();
            String scheme = null;
            int schemeEnd = url.indexOf("://");
            if (schemeEnd != -1) {
                scheme = url.substring(0, schemeEnd + 3);
            }
            hostName = scheme + host;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostName;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ReportManager.getInstance().onDialogAttached();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceFinder.getInstance(mContext).inflateLayout("yl_game_and_lbcz_layout");
        initView();
        initData();
        initListener();
        setContentView(contentView);
    }
}
