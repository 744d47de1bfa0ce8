/*
 * Click handler bound to a ParentDialog: any click, whichever view it comes from, asks the shared
 * DialogManager to close the parent dialog.
 */
package com.yd425.layout.dialog;

import android.view.View;

import com.yd425.layout.manager.DialogManager;
import com.ylwl.fixpatch.AntilazyLoad;

class ParentClickListener implements View.OnClickListener {
    final ParentDialog owner;

    ParentClickListener(ParentDialog parentDialog) {
        this.owner = parentDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance().closeParentDialog();
    }
}
