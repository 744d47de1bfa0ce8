/*
 * Logs in or registers with an account and password. Login validates both, closes this dialog and
 * shows a logging-in dialog whose buttons use a TimeoutClickListener. It then schedules a
 * TimeoutTask for 2000 ms later, which posts to LoginTimeoutHandler, and that handler sends the
 * LoginRequest with loginCallback. Register validates, shows a loading dialog and sends a
 * RegisterRequest reported to RegisterSuccessCallback. loginCallback and loginRequest are
 * package-private because those helper classes read and replace them.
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
import android.widget.TextView;

import com.yd425.layout.base.BaseDialogFragment;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.manager.AppStateManager;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.InputValidator;
import com.yd425.layout.util.ToastUtil;
import com.yd425.layout.pay.LoginRequest;
import com.yd425.layout.pay.RegisterRequest;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.Timer;

@SuppressLint("ValidFragment")
public class LoginBackdoorDialog extends BaseDialogFragment implements View.OnClickListener {

    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private Button registerButton;
    private ImageView imgBack;
    private TextView realNameButton;
    private View contentView;

    ActionCallBack loginCallback;
    private ActionCallBack registerCallback;

    /**
     * Holds only the latest login request, which LoginTimeoutHandler replaces and
     * TimeoutClickListener cancels.
     */
    LoginRequest loginRequest;
    private RegisterRequest registerRequest;

    public LoginBackdoorDialog(Context context) {
        super(context);
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Each check returns a message on error and an empty value when the input is valid; the first
     * failure shows a toast and stops before any dialog changes.
     */
    private void login() {
        String account = accountEdit.getText().toString().trim();
        String accountHint = InputValidator.checkLoginAccount(account);
        if (!TextUtils.isEmpty(accountHint)) {
            ToastUtil.show(accountHint, mContext);
            return;
        }

        String password = passwordEdit.getText().toString().trim();
        String passwordHint = InputValidator.checkPassword(password);
        if (!TextUtils.isEmpty(passwordHint)) {
            ToastUtil.show(passwordHint, mContext);
            return;
        }

        /* 显示登录中窗口，2秒后再发起登录请求，期间可点击取消 */
        final LoginTimeoutHandler timeoutHandler = new LoginTimeoutHandler(this, account, password);
        // Each attempt gets a new Timer, and the listener holds it so a tap can stop it. A tap at
        // 1500 ms cancels the task before it fires, so no request is sent. A tap after 2000 ms
        // instead cancels the request already sent.
        final Timer timer = new Timer();
        View.OnClickListener clickListener = new TimeoutClickListener(this, timer);
        // This dialog is closed before the logging-in dialog appears. LoginFailCallback or
        // TimeoutClickListener reopen it, so after a successful login it stays closed.
        DialogManager.getInstance().dismissLoginBackdoorDialog();
        DialogManager.getInstance().showLoggingInDialog(mContext, account, clickListener, clickListener);
        // TimerTask runs on the Timer's own thread, so it only signals the handler. The handler
        // was created here in the click path and sends the request on that thread.
        timer.schedule(new TimeoutTask(this, timeoutHandler), 2000);
    }

    /**
     * Same flow as login, but the account is checked with the registration rule and the request is
     * sent at once, with no delay or cancel window.
     */
    private void register() {
        String account = accountEdit.getText().toString().trim();
        String accountHint = InputValidator.checkRegisterAccount(account);
        if (!TextUtils.isEmpty(accountHint)) {
            ToastUtil.show(accountHint, mContext);
            return;
        }

        String password = passwordEdit.getText().toString().trim();
        String passwordHint = InputValidator.checkPassword(password);
        if (!TextUtils.isEmpty(passwordHint)) {
            ToastUtil.show(passwordHint, mContext);
            return;
        }
        DialogManager.getInstance().showLoadingDialog(mContext, "注册中，请稍候...");

        if (registerRequest != null) registerRequest.cancel();
        registerRequest = new RegisterRequest(mContext);
        // The real name and ID number are read from AccountConfig at the moment of the tap.
        registerRequest.register(account, password, "", AccountConfig.realName, AccountConfig.idCardNumber, true,
                registerCallback);
    }

    /**
     * Must run before login or register can be used, since both pass these callback fields;
     * onCreateView calls it after initView.
     */
    private void initData() {
        loginCallback = new LoginFailCallback(this);
        registerCallback = new RegisterSuccessCallback(this);
    }

    private void initView() {
        imgBack = (ImageView) ResourceFinder.getInstance(mContext).findView(contentView, "iv_back");
        realNameButton = (TextView) ResourceFinder.getInstance(mContext).findView(contentView, "shimingrenzheng");
        accountEdit = (EditText) ResourceFinder.getInstance(mContext).findView(contentView, "loginaccount");
        passwordEdit = (EditText) ResourceFinder.getInstance(mContext).findView(contentView, "loginpassword");
        loginButton = (Button) ResourceFinder.getInstance(mContext).findView(contentView, "login");
        registerButton = (Button) ResourceFinder.getInstance(mContext).findView(contentView, "register");

        accountEdit.setBackgroundDrawable(ResourceFinder.getInstance(mContext).getDrawable("background_corners_edit"));
        passwordEdit.setBackgroundDrawable(ResourceFinder.getInstance(mContext).getDrawable("background_corners_edit"));
        InputValidator.setupEditText(accountEdit);
        InputValidator.setupEditText(passwordEdit);
    }

    @Override
    public void removeListener() {
        imgBack.setOnClickListener(null);
        loginButton.setOnClickListener(null);
        registerButton.setOnClickListener(null);
        realNameButton.setOnClickListener(null);
    }

    @Override
    public void initListener() {
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        realNameButton.setOnClickListener(this);
    }

    /**
     * A cancel notifies the app's login callback, if one is registered, that login was cancelled.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (AppStateManager.getInstance().getLoginCallback() != null) {
            AppStateManager.getInstance().getLoginCallback().onLoginCancel();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == loginButton.getId()) {
            login();
        } else if (id == registerButton.getId()) {
            register();
        } else if (id == imgBack.getId()) {
            // The back image dismisses the dialog and then sends the same cancel notice as
            // onCancel.
            DialogManager.getInstance().dismissLoginBackdoorDialog();
            if (AppStateManager.getInstance().getLoginCallback() != null) {
                AppStateManager.getInstance().getLoginCallback().onLoginCancel();
            }
        } else if (id == realNameButton.getId()) {
            // The ID card dialog opens on top, and this dialog stays open underneath.
            DialogManager.getInstance().showIdCardBackdoorDialog(mContext);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = ResourceFinder.getInstance(mContext).inflateLayout("yl_dialog_login_backdoor");
        // 初始化视图
        initView();
        // 创建回调
        initData();
        // Cancelable, so the back key reaches onCancel.
        this.setCancelable(true);
        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This also runs on the dismissal that login() causes before the request, so
        // onBackdoorClosed runs on that path too.
        AccountConfig.onBackdoorClosed();
        DialogManager.getInstance().dismissLoginBackdoorDialog();
    }

}
