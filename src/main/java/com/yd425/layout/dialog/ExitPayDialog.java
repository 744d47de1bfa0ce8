/*
 * Asks the user whether to leave a payment that is in progress. The two-argument constructor shows
 * a message saying the trade is unfinished, and the three-argument one shows the shorter question.
 * onCreate inflates the layout, fills in the texts and routes both buttons to onClick. onClick
 * closes the dialog through DialogManager and reports 1 to the caller's callback only when the
 * exit button is pressed.
 */
package com.yd425.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yd425.layout.base.BaseDialog;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.resource.ResourceFinder;
import com.ylwl.fixpatch.AntilazyLoad;

public class ExitPayDialog extends BaseDialog implements View.OnClickListener {
	private TextView tvTitle;
	private TextView messageText;
	private Button negativeButton;
	private Button positiveButton;
	private View contentView;


	/**
	 * 为 true 时提示“是否结束支付?”，否则提示交易未完成
	 */
	private boolean isConfirmMode = false;
	/**
	 * Receives 1 when the user confirms leaving; it may be null, in which case the exit button
	 * just closes the dialog.
	 */
	private ActionCallBack callback;

	public ExitPayDialog(Context context, ActionCallBack resultCallback) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.callback = resultCallback;
		this.isConfirmMode = false;
	}

	/**
	 * 弹出是否结束支付的对话框，isConfirmMode 的值不影响结果，总是使用该模式
	 */
	public ExitPayDialog(Context context, ActionCallBack resultCallback,
			boolean isConfirmMode) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.callback = resultCallback;
		this.isConfirmMode = true;
	}

	private void initListener() {
		negativeButton.setOnClickListener(this);
		positiveButton.setOnClickListener(this);
	}

	private void initView() {
		tvTitle = (TextView) ResourceFinder.getInstance(mContext).findView(
				contentView, "title");
		messageText = (TextView) ResourceFinder.getInstance(mContext).findView(
				contentView, "message");
		negativeButton = (Button) ResourceFinder.getInstance(mContext).findView(
				contentView, "negativeButton");
		positiveButton = (Button) ResourceFinder.getInstance(mContext).findView(
				contentView, "positiveButton");
		// Both branches set the same title and button labels; only the message text differs.
		if (isConfirmMode) {
			tvTitle.setText("退出支付");
			messageText.setText("是否结束支付?");
			negativeButton.setText("确定退出");
			positiveButton.setText("继续支付");
		} else {
			tvTitle.setText("退出支付");
			messageText.setText("交易未完成，是否结束支付?");
			negativeButton.setText("确定退出");
			positiveButton.setText("继续支付");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// negativeButton carries the exit label, so it ends the payment; positiveButton resumes it
		// by closing without any callback.
		if (id == negativeButton.getId()) {
			// The dialog is closed before the callback runs, so the caller handles result 1 with
			// the dialog already gone.
			DialogManager.getInstance().closeExitPayDialog();
			if (callback != null) {
				callback.onActionResult(1, null);
			}
		} else if (id == positiveButton.getId()) {
			DialogManager.getInstance().closeExitPayDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView looks up views inside this inflated view, so it must exist first, and initView
		// must run before initListener, which uses the buttons.
		contentView = ResourceFinder.getInstance(mContext)
				.inflateLayout("yl_dialog_normal");
		initView();
		initListener();
		setContentView(contentView);

	}
}
