/*
 * Shows a notice page from a URL in a WebView with a close icon, and can be cancelled by the back
 * key or by a touch outside. Links inside the page go through NoticeWebViewClient, which hands
 * package downloads to other apps. After the dialog is shown, its window is resized to a share of
 * the display that depends on orientation.
 */
package com.yd425.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.yd425.layout.base.BaseDialog;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.ScreenUtil;
import com.yd425.layout.util.WebSettingsUtil;
import com.ylwl.fixpatch.AntilazyLoad;

public class NoticeDialog extends BaseDialog implements View.OnClickListener {

    private View contentView;
    private ImageView closeButton;
    /**
     * Package-private so that NoticeWebViewClient can load followed links in it.
     */
    WebView mWebView;
    private String url;

    public NoticeDialog(Context context, String url) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.url = url;
    }

    private void initListener() {
        closeButton.setOnClickListener(this);
    }

    private void initView() {
        closeButton = (ImageView) ResourceFinder.getInstance(mContext).findView(
                contentView, "cancel");
        mWebView = (WebView) ResourceFinder.getInstance(mContext).findView(contentView,
                "webview_notice");
        WebSettingsUtil.initNoticeWebSettings(mWebView.getSettings());
        mWebView.setWebChromeClient(new WebChromeClient());
        // This first load starts before NoticeWebViewClient is set on the next line.
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new NoticeWebViewClient(this));
    }

    @Override
    public void onClick(View view) {
        // Only closeButton is registered, so any click arriving here closes the dialog through
        // DialogManager.
        DialogManager.getInstance().closeNoticeDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceFinder.getInstance(mContext)
                .inflateLayout("yl_dialog_notice");
        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        initListener();
        // Loads the URL again, now with NoticeWebViewClient in place.
        mWebView.loadUrl(url);
    }

    @Override
    public void show() {
        super.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Landscape uses 80% of both dimensions, and portrait uses 95% of the width and 50% of the
        // height, truncated to int; for example, a 1080×1920 portrait display gives 1026×960.
        if (ScreenUtil.isLandscape(mContext)) {
            layoutParams.height = ((int) (display.getHeight() * 0.8));
            layoutParams.width = ((int) (display.getWidth() * 0.8));
        } else {
            layoutParams.height = ((int) (display.getHeight() * 0.5));
            layoutParams.width = ((int) (display.getWidth() * 0.95));
        }
        layoutParams.alpha = 1.0f;
        // Content behind the dialog is dimmed to half.
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);
    }
}
