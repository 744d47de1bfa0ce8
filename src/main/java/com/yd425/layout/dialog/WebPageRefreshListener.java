/*
 * Reloads the current page of WebPageDialog on a pull-to-refresh gesture; WebPageClient turns the
 * spinner off again when the page finishes.
 */
package com.yd425.layout.dialog;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ylwl.fixpatch.AntilazyLoad;

class WebPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebPageDialog dialog;

    WebPageRefreshListener(WebPageDialog dialog) {
        this.dialog = dialog;

        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onRefresh() {
        dialog.mWebView.reload();
    }
}
