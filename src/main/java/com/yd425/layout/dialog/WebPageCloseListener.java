/*
 * Handles the close icon of WebPageDialog by closing the window through DialogManager, the same
 * call WebPageCancelListener makes on cancel.
 */
package com.yd425.layout.dialog;

import android.view.View;

import com.yd425.layout.manager.DialogManager;
import com.ylwl.fixpatch.AntilazyLoad;

class WebPageCloseListener implements View.OnClickListener {
    final WebPageDialog dialog;

    WebPageCloseListener(WebPageDialog dialog) {
        this.dialog = dialog;

        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance().closeWebPageDialog();
    }
}
