/*
 * Confirmation dialog for switching accounts, with a fixed title, message and two buttons. The
 * confirm action is whatever listener the caller passes in, while cancel closes the dialog through
 * DialogManager.
 */
package com.yd425.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yd425.layout.base.BaseDialog;
import com.yd425.layout.resource.ResourceFinder;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 切换账号确认Dialog
 */
public class NormalDialog extends BaseDialog {

	private View contentView;

	private Button positiveButton;

	private Button negativeButton;

	private TextView messageView;

	private View.OnClickListener positiveListener;

	/**
	 * Own copy of the constructor's context, used for every resource lookup in onCreate.
	 */
	private Context mContext;
	private TextView tvTitle;


	public NormalDialog(Context context,View.OnClickListener listener) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
		// Attached to the positive button in initListener; a null listener leaves that button with
		// no action.
		this.positiveListener = listener;
	}

	private void initView(){
		tvTitle = (TextView) ResourceFinder.getInstance(mContext).findView(contentView, "title");
		messageView = (TextView) ResourceFinder.getInstance(mContext).findView(contentView, "message");
		negativeButton = (Button) ResourceFinder.getInstance(mContext).findView(contentView, "negativeButton");
		positiveButton = (Button) ResourceFinder.getInstance(mContext).findView(contentView, "positiveButton");
		tvTitle.setText("温馨提示");
		messageView.setText("确定切换账号");
		positiveButton.setText("确定");
		negativeButton.setText("取消");
	}

	private void initListener(){
		negativeButton.setOnClickListener(new NegativeClickListener(this));
		positiveButton.setOnClickListener(positiveListener);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflate before initView, which finds each control inside contentView, and run initView
		// before initListener, which uses the buttons it found.
		contentView = ResourceFinder.getInstance(mContext).inflateLayout("yl_dialog_normal");
		setContentView(contentView);
		initView();
		initListener();
	}

}
