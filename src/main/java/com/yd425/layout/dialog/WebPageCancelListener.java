/*
 * Makes a cancel of WebPageDialog, such as by the back key, go through
 * DialogManager.closeWebPageDialog instead of only dismissing the window; the close icon uses the
 * same path.
 */
package com.yd425.layout.dialog;

import android.content.DialogInterface;

import com.yd425.layout.manager.DialogManager;
import com.ylwl.fixpatch.AntilazyLoad;

class WebPageCancelListener implements DialogInterface.OnCancelListener {
    final WebPageDialog dialog;

    WebPageCancelListener(WebPageDialog dialog) {
        this.dialog = dialog;

        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DialogManager.getInstance().closeWebPageDialog();
    }
}
