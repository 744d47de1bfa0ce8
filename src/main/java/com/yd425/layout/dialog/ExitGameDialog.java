/*
 * Exit dialog that offers quitting the game, opening a forum page and opening an advert. onCreate
 * builds the views, then starts an advert request whose AdvertCallback fills advertImage and
 * advertLink, which is why those fields are package-private. Quitting clears the session and
 * account, closes every dialog, runs the SDK's exit callback if one is set, and resets SdkManager.
 */
package com.yd425.layout.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.yd425.layout.base.BaseDialog;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.image.loader.ImageLoader;
import com.yd425.layout.image.loader.QueueType;
import com.yd425.layout.pay.AdvertLoader;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.manager.FloatWindowManager;
import com.yd425.layout.manager.SdkManager;
import com.yd425.layout.manager.SessionManager;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.ToastUtil;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 游戏退出Dialog
 */
public class ExitGameDialog extends BaseDialog implements View.OnClickListener {

	private View contentView;

	private Button exitButton;

	private Button bbsButton;

	private String bbsUrl = "";

	ImageView advertImage;

	ImageLoader mImageLoader;

	/**
	 * Stays empty until an advert arrives, so a click on the image before then opens nothing.
	 */
	String advertLink = "";

	private AdvertLoader advertLoader;

	private ActionCallBack advertCallback;


	public ExitGameDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// Lets the back key cancel the dialog.
		setCancelable(true);
	}

	private void initView(){
		exitButton = (Button) ResourceFinder.getInstance(mContext).findView(contentView, "btn_exit");
		bbsButton = (Button) ResourceFinder.getInstance(mContext).findView(contentView, "btn_bbs");
		advertImage = (ImageView) ResourceFinder.getInstance(mContext).findView(contentView, "img_advert");
	}

	private void initListener(){
		exitButton.setOnClickListener(this);
		bbsButton.setOnClickListener(this);
		advertImage.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == exitButton.getId()){
			SessionManager.getInstance().clearSession();
			FloatWindowManager.getInstance().hide();
			AccountConfig.setCurrentAccount(null);
			AccountConfig.setUserInfo(null);
			DialogManager.getInstance().closeAll();
			// The exit callback runs after the session, account and dialogs are cleared, but
			// before SdkManager.reset.
			if(SdkManager.getInstance().getExitCallback() != null) {
				SdkManager.getInstance().getExitCallback().onExit();
			}
			SdkManager.getInstance().reset();
		}else if(id == bbsButton.getId()){
			// 跳转浏览器,打开论坛
			if (TextUtils.isEmpty(bbsUrl)) {
				ToastUtil.show("此功能暂未开放", mContext);
			} else {
				openUrl(bbsUrl);
			}
		}else if(id == advertImage.getId()){
			// 跳转浏览器
			if (!TextUtils.isEmpty(advertLink)) {
				openUrl(advertLink);
			}
		}
	}

	/**
	 * Hands the URL, parsed as a Uri, to whichever app handles ACTION_VIEW for it, started from
	 * mContext.
	 */
	private void openUrl(String url){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		mContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceFinder.getInstance(mContext).inflateLayout("yl_dialog_exit_game");
		setContentView(contentView);
		initView();
		initListener();
		// The callback must exist before loadAdverts receives it a few lines below.
		initCallBack();
		mImageLoader = ImageLoader.getInstance(3, QueueType.LIFO);
		advertLoader = new AdvertLoader(mContext);
		advertLoader.loadAdverts("0", advertCallback);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the pending advert request when the dialog leaves the window. The null check
		// covers the case where onCreate has not created the loader.
		if (advertLoader != null)
			advertLoader.cancel();
	}

	private void initCallBack(){
		advertCallback = new AdvertCallback(this);
	}

}
