/*
 * Collects a real name and an ID card number and checks them locally. It then either stores them
 * on the device (mode 3) or submits them through RealNameTask behind a loading dialog (other
 * modes). The server's answer arrives in IdCardCallback, which writes isIdVerified, verifyPending
 * and the two status views shared with this class; IdCardCancelListener cancels the task if the
 * loading dialog is backed out of. Leaving by the back image or by cancelling the dialog goes
 * through handleClose, which in mode 2 reports 1 to the caller when verification succeeded and 3
 * when it did not.
 */
package com.yd425.layout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd425.layout.base.BaseDialog;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.manager.ReportManager;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.pay.RealNameTask;
import com.yd425.layout.util.AppUtils;
import com.yd425.layout.util.InputValidator;
import com.yd425.layout.util.ToastUtil;
import com.yd425.layout.widget.plugin.YLEditText;
import com.ylwl.fixpatch.AntilazyLoad;

public class IdCardDialog extends BaseDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

	private YLEditText nameEditText;

	private YLEditText idCardEditText;// 身份证

	private Button submitButton;

	private TextView errorText;

	private ImageView backImage;

	private ActionCallBack resultCallback;

	private ActionCallBack submitCallback;

	/**
	 * Package-private so that IdCardCallback can show the success mark and hide the in-progress
	 * layout.
	 */
	View verifyingLayout, successView;// 正在实名， 确认实名成功

	private View contentView;

	boolean verifyPending = true;

	/**
	 * The constructor resets this to false, so each dialog starts unverified until IdCardCallback
	 * sees result 1.
	 */
	boolean isIdVerified = true;// 实名是否验证过
	RealNameTask realNameTask;
	/**
	 * handleClose acts only on 1, 2 and 3 and closes nothing for any other value; commit treats
	 * every value except 3 as a server submission.
	 */
	int mode = 1;

	public IdCardDialog(Context context, ActionCallBack resultCallback, int mode, boolean verifyPending, String name,
			String idCardNo, String username) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.resultCallback = resultCallback;
		this.mode = mode;
		this.verifyPending = verifyPending;
		// These prefill the input boxes in initView; the field initializers declared below run
		// before this constructor body, so the passed values are the ones kept.
		this.name = name;
		this.idCardNo = idCardNo;
		this.username = username;
		this.isIdVerified = false;
	}

	private String name = "";
	private String idCardNo = "";
	private String username = "";

	/**
	 * Shared by the back image and by any cancel of this dialog; in mode 2 the dialog is closed
	 * before resultCallback hears the outcome.
	 */
	private void handleClose() {
		if (mode == 1) {
			DialogManager.getInstance().closeIdCardDialog();
		} else if (mode == 2) {// 支付实名
			if (isIdVerified) {
				DialogManager.getInstance().closeIdCardDialog();
				resultCallback.onActionResult(1, null);
			} else {
				ToastUtil.show("取消支付（请先进行实名认证）", mContext);
				// 结束支付流程
				DialogManager.getInstance().closeIdCardDialog();
				resultCallback.onActionResult(3, null);
			}
		} else if (mode == 3) {
			DialogManager.getInstance().closeIdCardDialog();
		}
	}

	/**
	 * 提交
	 */
	private void commit() {
		// Inputs are trimmed, and the checks run in the order name, ID format, adult age, so only
		// the first failure is shown.
		String userRealName = nameEditText.getText().toString().trim();
		String identityNumber = idCardEditText.getText().toString().trim();
		if (!InputValidator.isRealName(userRealName)) {
			errorText.setText("！请输入真实姓名");
			errorText.setVisibility(View.VISIBLE);
		} else if (!InputValidator.isIdCardNumber(identityNumber)) {
			errorText.setText("！请输入真实身份证号码");
			errorText.setVisibility(View.VISIBLE);
		} else if (!InputValidator.isAdultIdCard(identityNumber)) {
			errorText.setText("！请输入成人身份证号码");
			errorText.setVisibility(View.VISIBLE);
		} else {
			errorText.setVisibility(View.GONE);
			if (mode == 3) {
				// Mode 3 only stores the pair locally and closes, with no server call and no
				// callback.
				AccountConfig.saveIdCardInfo(userRealName, identityNumber);
				DialogManager.getInstance().closeIdCardDialog();
			} else {
				// A fresh IdCardCallback is built for each submission.
				initCallBack();
				Dialog loadDialog = DialogManager.getInstance().showLoadingDialog(mContext,
						"正在提交实名信息，请稍后...");
				realNameTask = new RealNameTask(mContext);
				// The account name comes from AccountConfig, not from the username passed to the
				// constructor; the arguments go as account name, ID number, real name.
				realNameTask.submit(AccountConfig.getUserInfo()
						.getUserName(), identityNumber, userRealName,
						submitCallback);
				// Attached after submit, so realNameTask already holds this submission by the time
				// the cancel listener can fire.
				loadDialog.setOnCancelListener(new IdCardCancelListener(this));
			}
		}
	}

	private void initCallBack() {
		submitCallback = new IdCardCallback(this);
	}

	private void initListener() {
		backImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Routes a cancel of this dialog into handleClose, the same path the back image takes.
		setOnCancelListener(this);
	}

	private void initView() {
		setCancelable(true);

		nameEditText = (YLEditText) ResourceFinder.getInstance(mContext)
				.findView(contentView, "id_card_et_name");
		idCardEditText = (YLEditText) ResourceFinder.getInstance(mContext)
				.findView(contentView, "id_card_et_idcard");
		submitButton = (Button) ResourceFinder.getInstance(mContext).findView(contentView,
				"id_card_bnt_submit");
		errorText = (TextView) ResourceFinder.getInstance(mContext).findView(contentView,
				"id_card_tv_errmsg");
		backImage = (ImageView) ResourceFinder.getInstance(mContext).findView(contentView,
				"id_card_win_back");
		verifyingLayout = ResourceFinder.getInstance(mContext).findView(contentView,
				"id_card_layout_shiminging");
		successView = ResourceFinder.getInstance(mContext).findView(contentView,
				"id_card_imageView_check_success");
		backImage.setVisibility(View.VISIBLE);

		nameEditText.setText(this.name);
		idCardEditText.setText(this.idCardNo);
		errorText.setVisibility(View.GONE);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		ReportManager.getInstance().onDialogAttached();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		handleClose();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// 返回
		if (id == backImage.getId()) {
			handleClose();
		} else if (id == submitButton.getId()) {
			AppUtils.hideKeyboard(mContext, this.submitButton);
			commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceFinder.getInstance(mContext).inflateLayout(
				"yl_dialog_idcard_layout");
		setContentView(contentView);
		initView();
		initListener();

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Cancels any submission still pending when the dialog leaves the window, however it was
		// closed.
		if (realNameTask != null) {
			realNameTask.cancel();
		}
		ReportManager.getInstance().onDialogDetached(mContext);
	}

}
