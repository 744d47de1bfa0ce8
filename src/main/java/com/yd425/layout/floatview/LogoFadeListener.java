/*
 * Collapses the logo panel when the fade-out animation ends, so the handle is hidden only after
 * fading; start and repeat events are ignored.
 */
package com.yd425.layout.floatview;

import android.view.animation.Animation;

class LogoFadeListener implements Animation.AnimationListener {
    final LogoFloatView logoFloatView;

    LogoFadeListener(LogoFloatView logoFloatView) {
        super();
        this.logoFloatView = logoFloatView;
    }

    public void onAnimationEnd(Animation animation) {
        logoFloatView.collapse();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
