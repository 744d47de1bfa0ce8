/*
 * Window that shows the game center web page, with a close icon and pull-to-refresh. onCreate
 * inflates the layout, sets up the views and listeners, then loads the game URL with the current
 * user's game token appended. The floating window is hidden while this window is attached and
 * shown again when it detaches.
 */
package com.yd425.layout.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd425.layout.base.BaseWindow;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.manager.FloatWindowManager;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.LogUtil;
import com.yd425.layout.util.WebSettingsUtil;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 *
 * 游戏中心论坛Dialog
 */
public class GameCenterDialog extends BaseWindow{

	private View contentView;

	private ImageView imgClose;

	private TextView tvTitle;

	/**
	 * Package-private, so other classes of this package can reach these fields.
	 */
	WebView mWebView;

	SwipeRefreshLayout refreshLayout;

	String gameCenterUrl;

	String reloadURL;

	public GameCenterDialog() {
		super();
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	private void initView(){
		imgClose = (ImageView) ResourceFinder.getInstance(mContext).findView(contentView, "win_close");
		tvTitle = (TextView) ResourceFinder.getInstance(mContext).findView(contentView, "win_title");
		mWebView = (WebView) ResourceFinder.getInstance(mContext).findView(contentView, "win_bbs_web");
		refreshLayout = (SwipeRefreshLayout) ResourceFinder.getInstance(mContext).findView(contentView, "win_swipe");
		tvTitle.setText("游戏中心");
		imgClose.setVisibility(View.VISIBLE);
		WebSettingsUtil.initWebSettings(mWebView.getSettings());
	}

	private void initListener(){
		imgClose.setOnClickListener(new CloseClickListener(this));
		refreshLayout.setOnRefreshListener(new GameCenterRefreshListener(this));
		// Pages loaded in this WebView can call GameCenterJsInterface under the JavaScript name
		// "obj", from API 17, where scripts reach just its @JavascriptInterface methods.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mWebView.addJavascriptInterface(new GameCenterJsInterface(this), "obj");
		}
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.setWebViewClient(new GameCenterWebViewClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up before setContentView here, which works because each lookup goes
		// through contentView itself.
		contentView = ResourceFinder.getInstance(mContext).inflateLayout("yl_game_and_lbcz_layout");
		initView();
		initListener();
		setContentView(contentView);
		String gameUrl = UrlConstants.gameUrl;
		// 去掉末尾字符后拼接登录令牌
		String pageUrl = gameUrl.substring(0, gameUrl.length() - 1);
		String url = pageUrl + "?Token="
				+ AccountConfig.getUserInfo().getGameToken();
		// Only the token-free URL is logged.
		LogUtil.debug("游戏中心首页URL：" + pageUrl);
		mWebView.loadUrl(url);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Hidden on attach and shown on detach, so the floating window comes back once this window
		// closes.
		FloatWindowManager.getInstance().hide();
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		FloatWindowManager.getInstance().show(mContext);
	}

}
