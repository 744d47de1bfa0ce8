/*
 * Shows a short-lived floating message with the current user name and a switch-account button.
 * createView inflates the layout, decides whether the button is visible, and starts a one-shot 2 s
 * timer. That timer's task posts to a main-looper handler, which removes the view. Pressing the
 * button cancels the timer and removes the view at once. It then cancels pending requests and
 * clears the account, user info, session, dialogs and login cache. Finally it notifies the window
 * manager, the account listener and the report manager.
 */
package com.yd425.layout.floatview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.base.BaseFloatView;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.layout.manager.AppStateManager;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.manager.FloatWindowManager;
import com.yd425.layout.manager.ReportManager;
import com.yd425.layout.manager.SessionManager;
import com.yd425.layout.pay.LoginRequest;
import com.yd425.layout.control.VoucherListController;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.LogUtil;

import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;

/**
 * 切换账号悬浮View
 */
public class SwitchAccountFloatView extends BaseFloatView implements View.OnClickListener {

	private TextView usernameText;
	private Button switchAccountButton;
	private View contentView;
	private Timer timer;

	/** Message 1 from the 2 s timer ends the view: it leaves the window. */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// This runs on the main thread because the handler uses the main looper, even though
			// the timer task sends from the timer's own thread.
			FloatWindowManager.getInstance().remove(SwitchAccountFloatView.this);
		}
	};
	/** 优惠券获取类 */
	private VoucherListController mGetVoucherListControl;
	private LoginRequest accountControl;

	private void startDelayedTimer() {
		// The guard keeps a single timer; a second call schedules nothing.
		if (timer == null) {
			timer = new Timer();
			// The delay is 2 * 1000 = 2000 ms with no period, so the task runs once.
			timer.schedule(new SwitchAccountTimerTask(this), 2 * 1000);
		}
	}

	private void initListener() {
		switchAccountButton.setOnClickListener(this);
	}

	private void initView() {
		usernameText = (TextView) ResourceFinder.getInstance(mContext).findView(contentView, "message_username");
		switchAccountButton = (Button) ResourceFinder.getInstance(mContext).findView(contentView, "toast_switch_accout");
		// With logging disabled the button stays hidden whatever the ini file says, since the
		// later check can only hide it, never show it.
		if (!UrlConstants.enableLog) {
			switchAccountButton.setVisibility(View.GONE);
		}
		// 读取切换账号显示与否的ini文件
		boolean showSwitchButton = true;
		// Any failure here is logged and leaves showSwitchButton true: a missing asset, a missing
		// LoginSwitch key (get returns null and toString throws) or a read error. parseBoolean
		// gives false for any text other than "true", ignoring case.
		try (InputStream in = mContext.getResources().getAssets().open("LBLoginSwitch.ini")) {
			Properties properties = new Properties();
			properties.load(in);
			showSwitchButton = Boolean.parseBoolean(properties.get("LoginSwitch").toString());
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		}
		if (!showSwitchButton) {
			switchAccountButton.setVisibility(View.GONE);
		}

		usernameText.setText(AccountConfig.getUserInfo().getUserName());
	}

	@Override
	public View createView() {
		contentView = ResourceFinder.getInstance(mContext).inflateLayout("yl_floatview_switch_accout");
		initView();
		initListener();
		// The timer starts only after the view and its listener are set up.
		startDelayedTimer();
		return contentView;
	}

	@Override
	public void onClick(View v) {
		// Cancelled first so the 2000 ms task cannot post its message after the account has been
		// cleared; the view leaves the window here instead.
		timer.cancel();
		FloatWindowManager.getInstance().remove(this);
		// The null checks skip controllers that were never created.
		if (mGetVoucherListControl != null) {
			mGetVoucherListControl.cancelTask();
		}
		if (accountControl != null) {
			accountControl.cancel();
		}
		// Clearing comes before checkLoginState and the onSwitch call, so both run with no current
		// account or user info set.
		AccountConfig.setCurrentAccount(null);
		AccountConfig.setUserInfo(null);
		SessionManager.getInstance().clearSession();
		DialogManager.getInstance().closeAll();
		AccountConfig.clearLoginCache(mContext);
		FloatWindowManager.getInstance().checkLoginState();
		if (AppStateManager.getInstance().getAccountListener() != null) {
			AppStateManager.getInstance().getAccountListener().onSwitch();
		}
		ReportManager.getInstance().onAccountSwitch();
	}
}
