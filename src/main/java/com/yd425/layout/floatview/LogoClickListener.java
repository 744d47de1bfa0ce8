/*
 * Toggles the logo panel on click: when expanded it starts the fade-out animation, whose end
 * collapses the panel; otherwise it expands at once.
 */
package com.yd425.layout.floatview;

import android.view.View;

class LogoClickListener implements View.OnClickListener {
    final LogoFloatView logoFloatView;

    LogoClickListener(LogoFloatView logoFloatView) {
        super();
        this.logoFloatView = logoFloatView;
    }

    public void onClick(View v) {
        if (logoFloatView.expanded) {
            logoFloatView.handleView.startAnimation(logoFloatView.fadeOutAnimation);
        } else {
            logoFloatView.expand();
        }
    }
}
