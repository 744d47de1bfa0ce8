/*
 * Floating logo with a hidden panel of four buttons: game center, gift, user center and
 * identification. createView inflates the layout, finds the views, builds a 300 ms fade-out and
 * wires the listeners. It must run before expand, collapse, restartAutoHideTimer or a click,
 * because all of them use those views. Clicking toggles the panel: expanding is instant, while
 * hiding plays the fade, and LogoFadeListener collapses the panel when the fade ends. While the
 * panel is visible, restartAutoHideTimer schedules a one-shot task that posts to LogoHandler,
 * which starts the same fade.
 */
package com.yd425.layout.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.yd425.layout.base.BaseFloatView;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.ToastUtil;

import java.util.Timer;

public class LogoFloatView extends BaseFloatView implements View.OnClickListener {

	private ImageView logoImage;
	private Button gameCenterButton;
	private Button giftButton;
	private Button userCenterButton;
	private Button identificationButton;

	private View rootView;

	View handleView;
	/**
	 * Mirrors handleView visibility; expand and collapse keep the two in step, and
	 * LogoClickListener reads it to choose between expanding and fading.
	 */
	boolean expanded = false;
	/** 自动隐藏计时器 **/
	public Timer timer;
	/** 自动隐藏时间,单位:毫秒 **/
	public long autoHideDelay = 5000;

	public LogoFloatView(Context context) {
		super(context);
		// Only a context that differs from its application context is accepted; otherwise
		// IllegalArgumentException is thrown.
		if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
			throw new IllegalArgumentException("LogoFloatView of Context can't be ApplicationContext!!!");
		}
	}

	private void initViews(View view) {
		logoImage = (ImageView) ResourceFinder.getInstance(mContext).findView(view, "yl_imageView_logo");
		handleView = ResourceFinder.getInstance(mContext).findView(view, "yl_handle_ly");
		gameCenterButton = (Button) ResourceFinder.getInstance(mContext).findView(view, "yl_btn_game_cener");
		giftButton = (Button) ResourceFinder.getInstance(mContext).findView(view, "yl_btn_gift");
		userCenterButton = (Button) ResourceFinder.getInstance(mContext).findView(view, "yl_btn_user_cener");
		identificationButton = (Button) ResourceFinder.getInstance(mContext).findView(view, "yl_btn_identification");
		// The panel starts hidden to match expanded = false.
		handleView.setVisibility(View.GONE);
		logoImage.setVisibility(View.VISIBLE);

		// The fade only dims the view; the panel is set GONE by the listener when the fade ends.
		fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setDuration(300);
		fadeOutAnimation.setAnimationListener(new LogoFadeListener(this));
	}

	private void initListener() {
		gameCenterButton.setOnClickListener(this);
		giftButton.setOnClickListener(this);
		userCenterButton.setOnClickListener(this);
		identificationButton.setOnClickListener(this);
		floatClickListener = new LogoClickListener(this);
	}

	@Override
	public View createView() {
		rootView = ResourceFinder.getInstance(mContext).inflateLayout("yl_floatview_logo");
		initViews(rootView);
		initListener();
		return rootView;
	}

	AlphaAnimation fadeOutAnimation;

	@Override
	public void checkLoginState() {
		super.checkLoginState();
	}

	@Override
	protected void cancelTimer() {
		super.cancelTimer();
		// The null check makes repeated cancels harmless.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new LogoHandler(this);

	@Override
	public void restartAutoHideTimer() {
		super.restartAutoHideTimer();
		// Nothing is scheduled while the panel is hidden.
		if (handleView.getVisibility() == View.VISIBLE) {
			// Any older countdown is cancelled, so each call restarts the full autoHideDelay, 5000
			// ms by default.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			timer = new Timer();
			// The 60 s period never repeats, because LogoTimerTask cancels the timer on its first
			// run.
			timer.schedule(new LogoTimerTask(this), autoHideDelay, 60 * 1000);
		}
	}

	@Override
	protected void checkParent() {
		super.checkParent();
	}

	public void expand() {
		handleView.setVisibility(View.VISIBLE);
		expanded = true;
	}

	public void collapse() {
		handleView.setVisibility(View.GONE);
		expanded = false;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view's id with a button's id; clicks on any other view
		// do nothing.
		int id = v.getId();
		if (id == gameCenterButton.getId()) {
			ToastUtil.show("游戏中心功能暂未开放!", mContext);
		} else if (id == giftButton.getId()) {
			DialogManager.getInstance().openGift(mContext);
		} else if (id == userCenterButton.getId()) {
			DialogManager.getInstance().openUserCenter(mContext);
		} else if (id == identificationButton.getId()) {
			DialogManager.getInstance().requestIdentification();
			// requestIdentification closes this loading dialog once the real-name data has loaded.
			DialogManager.getInstance().showLoadingDialog(mContext, "正在加载数据,请稍候...");
		}
	}
}
