/*
 * Recovers an account by phone. The user enters a phone number and requests an SMS code through
 * SmsCodeRequest, then submits the phone and code through PhoneVerifyRequest. onCreateView
 * inflates the layout, binds the views and builds both callbacks, and the base class's
 * initListener and removeListener hooks attach and detach the click handlers. ResendCodeCallback
 * gets the send result and UserNameListCallback gets the verify result. Both the back image and a
 * cancel dismiss the dialog through DialogManager and return to login.
 */
package com.yd425.layout.account.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.yd425.layout.base.BaseDialogFragment;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.InputValidator;
import com.yd425.layout.util.ToastUtil;
import com.yd425.layout.pay.PhoneVerifyRequest;
import com.yd425.layout.pay.SmsCodeRequest;
import com.yd425.layout.widget.TimeTextView;
import com.ylwl.fixpatch.AntilazyLoad;

@SuppressLint("ValidFragment")
public class FindPasswordDialog extends BaseDialogFragment implements View.OnClickListener {

    private View contentView;

    private EditText phoneEdit;
    private EditText codeEdit;
    private Button submitButton;
    /**
     * Package-private so that ResendCodeCallback can stop the countdown when sending fails.
     */
    TimeTextView resendButton;

    private ImageView imgBack;

    private ActionCallBack verifyCallback;
    private ActionCallBack sendCodeCallback;

    /**
     * Each request field holds only the latest request; the previous one is cancelled before it is
     * replaced.
     */
    private PhoneVerifyRequest verifyRequest;
    private SmsCodeRequest smsRequest;

    public FindPasswordDialog(Context context) {
        super(context);
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * The number is checked first, so an invalid number only shows a toast and neither starts the
     * countdown nor sends a request.
     */
    private void sendVerifyCode(String phone) {
        if (!InputValidator.isPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号", mContext);
            return;
        }
        // The countdown starts before the request is sent, and ResendCodeCallback stops it on any
        // result other than 1.
        resendButton.startRun();
        if (smsRequest != null) smsRequest.cancel();
        smsRequest = new SmsCodeRequest(mContext);
        smsRequest.sendCode(phone, sendCodeCallback);
    }

    /**
     * Must run before any request is sent, because both requests are handed these fields;
     * onCreateView calls it right after initView.
     */
    private void initCallBack() {
        sendCodeCallback = new ResendCodeCallback(this);
        verifyCallback = new UserNameListCallback(this);
    }

    /**
     * Views are looked up by resource name at runtime, so each name must exist in the inflated
     * layout or initListener will fail on a null view.
     */
    private void initView() {
        imgBack = (ImageView) ResourceFinder.getInstance(mContext).findView(contentView, "iv_back");
        phoneEdit = (EditText) ResourceFinder.getInstance(mContext).findView(contentView, "findpwd_index_et_phone");
        codeEdit = (EditText) ResourceFinder.getInstance(mContext).findView(contentView, "et_veri_code");
        resendButton = (TimeTextView) ResourceFinder.getInstance(mContext).findView(contentView, "btn_resend_veri_code");
        submitButton = (Button) ResourceFinder.getInstance(mContext).findView(contentView, "findpwd_verify_btn_submit");
    }

    /**
     * The phone is checked with the same rule sendVerifyCode uses. checkVerifyCode returns a
     * message on error and an empty value when the code is valid, so the first failing check shows
     * a toast and stops.
     */
    private void next() {
        String phone = phoneEdit.getText().toString();
        if (!InputValidator.isPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号", mContext);
            return;
        }

        String verifyCode = codeEdit.getText().toString();
        String verifyError = InputValidator.checkVerifyCode(verifyCode);
        if (!TextUtils.isEmpty(verifyError)) {
            ToastUtil.show(verifyError, mContext);
            return;
        }

        // The loading dialog is shown before the request, and UserNameListCallback dismisses it
        // for every result.
        DialogManager.getInstance().showLoadingDialog(mContext, "数据加载中，请稍候");

        if (verifyRequest != null) verifyRequest.cancel();
        verifyRequest = new PhoneVerifyRequest(mContext);
        verifyRequest.verify(phone, verifyCode, verifyCallback);
    }

    @Override
    public void removeListener() {
        imgBack.setOnClickListener(null);
        resendButton.setOnClickListener(null);
        submitButton.setOnClickListener(null);
    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * A cancel, such as the back key, is handled like the back image: the dialog is dismissed and
     * the user returns to login.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        DialogManager.getInstance().dismissFindPasswordDialog();
        AccountConfig.backToLogin(mContext);
    }


    /**
     * Ids are compared with the bound views' own ids because the views are found by name, not
     * through generated constants.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == imgBack.getId()) {
            DialogManager.getInstance().dismissFindPasswordDialog();
            AccountConfig.backToLogin(mContext);
        } else if (id == resendButton.getId()) {
            String phone = phoneEdit.getText().toString();
            sendVerifyCode(phone);
        } else if (id == submitButton.getId()) {
            next();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ResourceFinder.getInstance(mContext).inflateLayout("yl_dialog_find_pwd_by_phone");
        // 初始化视图
        initView();
        // 创建回调
        initCallBack();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any SMS code request still pending is cancelled when the fragment is destroyed.
        if (smsRequest != null) smsRequest.cancel();
    }

    /**
     * Each dismissal, whatever its cause, is reported to DialogManager.dismissFindPasswordDialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogManager.getInstance().dismissFindPasswordDialog();
    }

}
