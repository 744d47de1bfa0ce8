/*
 * Installed on the loading dialog shown while a real-name submission runs. Backing out of that
 * loading dialog dismisses it and cancels the pending RealNameTask, while the IdCardDialog itself
 * stays open.
 */
package com.yd425.layout.dialog;

import android.content.DialogInterface;

import com.yd425.layout.manager.DialogManager;
import com.ylwl.fixpatch.AntilazyLoad;

class IdCardCancelListener implements DialogInterface.OnCancelListener {
    final IdCardDialog dialog;

    IdCardCancelListener(IdCardDialog idCardDialog) {
        this.dialog = idCardDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DialogManager.getInstance().dismissLoadingDialog();
        if (this.dialog.realNameTask != null) {
            this.dialog.realNameTask.cancel();
        }
    }
}
