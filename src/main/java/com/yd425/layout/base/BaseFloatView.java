package com.yd425.layout.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.yd425.layout.main.YLSYGame;
import com.yd425.layout.manager.SdkManager;

/**
 * Floating view shown in the Activity's window. The constructor sets mContext, then adds
 * createView() as its child. Hooks for subclasses: checkParent() and checkLoginState() when it is shown,
 * cancelTimer() when touched or removed, restartAutoHideTimer() when shown or released. A tap
 * that no child takes goes to floatClickListener.
 */
public abstract class BaseFloatView extends FrameLayout {

	public Context mContext;

	public View.OnClickListener floatClickListener;

	public BaseFloatView(Context context) {
		super(context);
		this.mContext = context;
		addView(createView());
	}

	/**
	 * Uses the Activity the game handed to the SDK (SdkManager).
	 */
	public BaseFloatView() {
		this(SdkManager.getInstance().getActivity());
	}

	public abstract View createView();

	/**
	 * Shows the view only while a user is logged in.
	 */
	public void checkLoginState() {
		setVisibility(YLSYGame.isLogin() ? View.VISIBLE : View.GONE);
	}

	public void restartAutoHideTimer() {
	}

	protected void cancelTimer() {
	}

	protected void checkParent() {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		checkParent();
		checkLoginState();
		restartAutoHideTimer();
	}

	@Override
	protected void onDetachedFromWindow() {
		cancelTimer();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			cancelTimer();
		}
		boolean handled = super.dispatchTouchEvent(ev);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			restartAutoHideTimer();
		}
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && floatClickListener != null) {
			floatClickListener.onClick(this);
		}
		return true;
	}
}
