/*
 * Click handler for the game center window's close icon: any click, whichever view fired it, asks
 * the shared DialogManager to close the game center.
 */
package com.yd425.layout.dialog;

import android.view.View;

import com.yd425.layout.manager.DialogManager;
import com.ylwl.fixpatch.AntilazyLoad;

class CloseClickListener implements View.OnClickListener {
    final GameCenterDialog owner;

    CloseClickListener(GameCenterDialog gameCenterDialog) {
        this.owner = gameCenterDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance().closeGameCenter();
    }
}
