/*
 * Shows a two-page window with voucher and gift tables in a ViewPager, with tab labels and a
 * sliding cursor under them. onCreate inflates the layout, finds the views, builds the pages and
 * wires the listeners. Tab clicks jump the pager, and pager callbacks move the cursor and recolor
 * the tabs. The cursor is sized to half the screen width once, and that width is kept in
 * screenWidth for the scroll maths, while the back icon closes the window through DialogManager.
 */
package com.yd425.layout.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd425.layout.adapter.PagerViewAdapter;
import com.yd425.layout.base.BaseWindow;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.ToastUtil;
import com.yd425.layout.widget.GiftTableView;
import com.yd425.layout.widget.ViewPagerCompat;
import com.yd425.layout.widget.VoucherTableView;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 我的存号箱Dialog
 */
public class DepositBoxDialog extends BaseWindow implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private ImageView imgBack;
	private TextView tvTitle;
	private VoucherTableView voucherView;
	private GiftTableView giftView;
	private ViewPagerCompat viewPager;
	private ArrayList<View> pageViews;
	private TextView voucherTab;
	private TextView giftTab;
	private PagerViewAdapter pagerAdapter;
	private ImageView cursorImage;
	private View contentView;
	/**
	 * Display width in pixels, set by adjustCursorWidth during onCreate; it stays 0 until then.
	 */
	private int screenWidth;

	public DepositBoxDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	private void initView(){
		imgBack = (ImageView) ResourceFinder.getInstance(mContext).findView(contentView, "win_back");
		tvTitle = (TextView) ResourceFinder.getInstance(mContext).findView(contentView, "win_title");
		tvTitle.setText("我的存号箱");
		imgBack.setVisibility(View.VISIBLE);

		voucherView = new VoucherTableView(mContext);
		giftView = new GiftTableView(mContext);
		// Page order fixes the indexes used elsewhere: 0 is the voucher table and 1 the gift
		// table.
		pageViews = new ArrayList<View>();
		pageViews.add(voucherView);
		pageViews.add(giftView);
		voucherTab = (TextView) ResourceFinder.getInstance(mContext).findView(contentView, "tv_voucher");
		giftTab = (TextView) ResourceFinder.getInstance(mContext).findView(contentView, "tv_gift");
		cursorImage = (ImageView) ResourceFinder.getInstance(mContext).findView(contentView, "iv_cursor");
		viewPager = (ViewPagerCompat) ResourceFinder.getInstance(mContext).findView(contentView, "vp_my_depositbox");
		pagerAdapter = new PagerViewAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		// Runs last because it needs cursorImage, which is found above.
		adjustCursorWidth();
	}

	private void adjustCursorWidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursorImage
				.getLayoutParams();
		// Each of the two tabs gets half the width, by integer division, so a 1081-pixel screen
		// gives 540.
		layoutParams.width = screenWidth / 2;
		cursorImage.setLayoutParams(layoutParams);
	}
	
	private void initListener(){
		imgBack.setOnClickListener(this);
		giftTab.setOnClickListener(this);
		voucherTab.setOnClickListener(this);
		viewPager.setOnPageChangeListener(this);
	}

	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Matches the clicked view's id against each control's id, and the first equal branch
		// wins.
		if(id == imgBack.getId()){
			DialogManager.getInstance().closeDepositBox();
		}else if(id == voucherTab.getId()){
			viewPager.setCurrentItem(0);
		}else if(id == giftTab.getId()){
			viewPager.setCurrentItem(1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate first: initView looks every control up inside contentView, and initListener
		// needs the fields that initView sets.
		contentView = ResourceFinder.getInstance(mContext).inflateLayout("yl_dialog_depositbox_layout");
		setContentView(contentView);
		initView();
		initListener();
		ToastUtil.show("只显示当前游戏的礼包",mContext);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursorImage.getLayoutParams();
		// The cursor offset is half the screen per page plus the fraction scrolled. With a
		// 1080-pixel screen, position 0 at offset 0.5 gives 270, and position 1 at offset 0 gives
		// 540.
		layoutParams.leftMargin = (int) ((screenWidth / 2) * positionOffset + ((screenWidth / 2) * position));
		cursorImage.setLayoutParams(layoutParams);
	}

	@Override
	public void onPageSelected(int position) {
		// The selected tab turns yellow and the other turns black; any other position changes
		// nothing.
		switch (position) {
		case 0:
			giftTab.setTextColor(Color.BLACK);
			voucherTab.setTextColor(ResourceFinder.getInstance(mContext).getColor("win_bar_yellow"));
			break;
		case 1:
			giftTab.setTextColor(ResourceFinder.getInstance(mContext).getColor("win_bar_yellow"));
			voucherTab.setTextColor(Color.BLACK);
			break;
		}
	}
	
}
