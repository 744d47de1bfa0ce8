/*
 * Cancel-button handler for the switch-account confirmation: any click asks the shared
 * DialogManager to close that dialog, without running the confirm action.
 */
package com.yd425.layout.dialog;

import android.view.View;

import com.yd425.layout.manager.DialogManager;
import com.ylwl.fixpatch.AntilazyLoad;

class NegativeClickListener implements View.OnClickListener {
    final NormalDialog owner;

    NegativeClickListener(NormalDialog normalDialog) {
        this.owner = normalDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance().closeSwitchAccountDialog();
    }
}
