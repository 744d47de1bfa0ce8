/*
 * Forwards the end of an animation to its ParentDialog by calling onAnimationFinished; start and
 * repeat events are ignored.
 */
package com.yd425.layout.dialog;

import android.view.animation.Animation;

import com.ylwl.fixpatch.AntilazyLoad;

class ParentAnimationListener implements Animation.AnimationListener {
    final ParentDialog owner;

    ParentAnimationListener(ParentDialog parentDialog) {
        this.owner = parentDialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Fires when the animation ends, not on each repeat.
        owner.onAnimationFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
