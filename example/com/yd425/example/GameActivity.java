package com.yd425.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yd425.layout.callback.function.SdkAccountListener;
import com.yd425.layout.callback.function.SdkExitCallback;
import com.yd425.layout.callback.function.SdkLoginCallback;
import com.yd425.layout.callback.function.SdkPayCallback;
import com.yd425.layout.manager.AppStateManager;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.manager.FloatWindowManager;
import com.yd425.layout.manager.SdkManager;

/**
 * A plain game screen that does the game's part: it hands itself and its callbacks to the SDK, shows the
 * floating logo and opens the login dialog. Each callback writes what it heard into the screen's text.
 */
public class GameActivity extends Activity
        implements SdkLoginCallback, SdkPayCallback, SdkAccountListener, SdkExitCallback {

    TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = new TextView(this);
        status.setText("游戏画面");
        setContentView(status);
        SdkManager.getInstance().setActivity(this);
        SdkManager.getInstance().setExitCallback(this);
        AppStateManager.getInstance().setLoginCallback(this);
        AppStateManager.getInstance().setPayCallback(this);
        AppStateManager.getInstance().setAccountListener(this);
        FloatWindowManager.getInstance().show(this);
        DialogManager.getInstance().showLoginBackdoorDialog(this);
    }

    public void onLoginCancel() { status.setText("登录已取消"); }

    public void onPaySuccess() { status.setText("支付成功"); }

    public void onPayFailed() { status.setText("支付失败"); }

    public void onPayCancel() { status.setText("支付已取消"); }

    public void onPayChecking() { status.setText("支付确认中"); }

    public void onSwitch() { status.setText("切换账号"); }

    public void onExit() { finish(); }
}
