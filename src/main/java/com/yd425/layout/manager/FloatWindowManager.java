package com.yd425.layout.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yd425.layout.floatview.LogoFloatView;
import com.yd425.layout.util.AppUtils;

/**
 * Shows the floating logo over the game: it is added to the decor view of the Activity behind
 * the context, so it lies above the game's screen and below any dialog.
 */
public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private LogoFloatView logoView;

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    /** Adds a floating view at the top left of the Activity's window. */
    public void add(Context context, View view) {
        Activity activity = AppUtils.getActivity(context);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Takes a floating view out of the window it was added to; one not shown is left alone. */
    public void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Shows the logo; while it is shown, a second call does nothing. */
    public void show(Context context) {
        if (logoView == null) {
            logoView = new LogoFloatView(AppUtils.getActivity(context));
            add(context, logoView);
        }
    }

    /** Shows the held logo only while a user is logged in; run after a login and after a switch. */
    public void checkLoginState() {
        if (logoView != null) {
            logoView.checkLoginState();
        }
    }

    public void hide() {
        remove(logoView);
        logoView = null;
    }
}
