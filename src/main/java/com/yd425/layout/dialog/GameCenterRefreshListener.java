package com.yd425.layout.dialog;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads the current page. GameCenterWebViewClient stops the spinner when the
 * page finishes.
 */
class GameCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GameCenterDialog dialog;

    GameCenterRefreshListener(GameCenterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        dialog.mWebView.reload();
    }
}
