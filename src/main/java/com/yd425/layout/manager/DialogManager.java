package com.yd425.layout.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.yd425.layout.account.dialog.FindPasswordDialog;
import com.yd425.layout.account.dialog.IdCardBackdoorDialog;
import com.yd425.layout.account.dialog.LoginBackdoorDialog;
import com.yd425.layout.activity.PersonalIofoEditActivity;
import com.yd425.layout.base.BaseDialogFragment;
import com.yd425.layout.bean.AdressBeans;
import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.bean.UserName;
import com.yd425.layout.bean.response.PersonalInfoResponse;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.callback.function.ChoosePhotoFromCallBack;
import com.yd425.layout.callback.function.SelectAddressCallBack;
import com.yd425.layout.callback.function.SelectDataCallBack;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.dialog.DepositBoxDialog;
import com.yd425.layout.dialog.ExitGameDialog;
import com.yd425.layout.dialog.ExitPayDialog;
import com.yd425.layout.dialog.GameCenterDialog;
import com.yd425.layout.dialog.IdCardDialog;
import com.yd425.layout.dialog.NormalDialog;
import com.yd425.layout.dialog.NoticeDialog;
import com.yd425.layout.dialog.ParentDialog;
import com.yd425.layout.dialog.WebPageDialog;
import com.yd425.layout.pay.PasswordUpdateRequest;
import com.yd425.layout.pay.UserInfoRequest;
import com.yd425.layout.util.AppUtils;
import com.yd425.layout.util.InputValidator;
import com.yd425.layout.util.LogUtil;
import com.yd425.layout.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * Opens every dialog of the SDK and holds it, so each can be closed by name from anywhere. Plain
 * dialogs are held by a key in {@link #dialogs}; the two fragments have their own fields.
 */
public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    private final HashMap<String, Dialog> dialogs = new HashMap<String, Dialog>();
    private BaseDialogFragment findPasswordDialog;
    private BaseDialogFragment loginBackdoorDialog;
    /** The user's data as updatePersonalInfo last stored it; null means load it again. */
    private PersonalInfo personalInfo;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    private <T extends Dialog> T show(String key, T dialog) {
        close(key);
        dialogs.put(key, dialog);
        dialog.show();
        return dialog;
    }

    private void close(String key) {
        Dialog dialog = dialogs.remove(key);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Fragments go on the FragmentManager of the Activity behind the context. */
    private static BaseDialogFragment show(Context context, BaseDialogFragment fragment, String tag) {
        fragment.show(AppUtils.getActivity(context).getFragmentManager(), tag);
        return fragment;
    }

    // ---- loading ----

    /** One loading dialog at a time; cancelable, so a caller may listen for its cancel. */
    public Dialog showLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return show("loading", dialog);
    }

    public void dismissLoadingDialog() {
        close("loading");
    }

    /** The loading dialog showing now, or null. */
    public Dialog getLoadingDialog() {
        return dialogs.get("loading");
    }

    // ---- account dialogs ----

    public void showLoginBackdoorDialog(Context context) {
        if (loginBackdoorDialog == null) {
            loginBackdoorDialog = show(context, new LoginBackdoorDialog(context), "login");
        }
    }

    /** Cleared before dismissing, because the fragment's onDismiss calls this again. */
    public void dismissLoginBackdoorDialog() {
        BaseDialogFragment dialog = loginBackdoorDialog;
        loginBackdoorDialog = null;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void showFindPasswordDialog(Context context) {
        if (findPasswordDialog == null) {
            findPasswordDialog = show(context, new FindPasswordDialog(context), "findPassword");
        }
    }

    /** Cleared before dismissing, because the fragment's onDismiss calls this again. */
    public void dismissFindPasswordDialog() {
        BaseDialogFragment dialog = findPasswordDialog;
        findPasswordDialog = null;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public void showIdCardBackdoorDialog(Context context) {
        show("idCardBackdoor", new IdCardBackdoorDialog(context));
    }

    public void dismissIdCardBackdoorDialog() {
        close("idCardBackdoor");
    }

    /**
     * Shows the account being logged in with one cancel button. The button runs buttonListener and
     * the back key runs backListener (LoginBackdoorDialog passes one listener for both).
     */
    public void showLoggingInDialog(Context context, String account, final View.OnClickListener buttonListener,
            final View.OnClickListener backListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(account + " 正在登录...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                buttonListener.onClick(null);
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                backListener.onClick(null);
            }
        });
        show("loggingIn", dialog);
    }

    public void dismissLoggingInDialog() {
        close("loggingIn");
    }

    /** Leaving the reset or the account choice without a new password goes back to login. */
    private DialogInterface.OnCancelListener backToLogin(final Context context) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                AccountConfig.backToLogin(context);
            }
        };
    }

    /**
     * Asks a new password for userName and sends it (UrlConstants.updatePasswordUrl). On success the
     * dialog closes and login opens again; on failure it stays for another try.
     */
    public void showResetPasswordDialog(final Context context, final String userName) {
        final EditText passwordEdit = new EditText(context);
        passwordEdit.setHint("请输入新密码");
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        final AlertDialog dialog = show("resetPassword", new AlertDialog.Builder(context).setTitle("重置密码")
                .setMessage("账号：" + userName).setView(passwordEdit).setPositiveButton("确定", null)
                .setOnCancelListener(backToLogin(context)).create());
        // Set after show, so a refused password keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEdit.getText().toString().trim();
                String hint = InputValidator.checkPassword(password);
                if (!TextUtils.isEmpty(hint)) {
                    ToastUtil.show(hint, context);
                    return;
                }
                showLoadingDialog(context, "正在重置密码，请稍候...");
                new PasswordUpdateRequest(context).update(userName, password, new ActionCallBack() {
                    @Override
                    public void onActionResult(int resultCode, Object data) {
                        dismissLoadingDialog();
                        if (resultCode == 1) {
                            ToastUtil.show("密码重置成功，请重新登录", context);
                            close("resetPassword");
                            AccountConfig.backToLogin(context);
                        } else {
                            ToastUtil.show(String.valueOf(data), context);
                        }
                    }
                });
            }
        });
    }

    /** Lists the phone's accounts, the one whose isSelect is "1" checked; "下一步" resets it. */
    public void showSelectAccountDialog(final Context context, final ArrayList<UserName> userNames) {
        String[] names = new String[userNames.size()];
        int checked = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = userNames.get(i).getUsername();
            if ("1".equals(userNames.get(i).getIsSelect())) {
                checked = i;
            }
        }
        final int[] selected = {checked};
        show("selectAccount", new AlertDialog.Builder(context).setTitle("选择要重置密码的账号")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        userNames.get(selected[0]).setIsSelect("0");
                        userNames.get(which).setIsSelect("1");
                        selected[0] = which;
                    }
                }).setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        close("selectAccount");
                        showResetPasswordDialog(context, userNames.get(selected[0]).getUsername());
                    }
                }).setOnCancelListener(backToLogin(context)).create());
    }

    // ---- personal info ----

    /** "1" picks from the album, "2" takes a photo. */
    public void showChoosePhotoDialog(Context context, final ChoosePhotoFromCallBack callBack) {
        show("choosePhoto", new AlertDialog.Builder(context).setTitle("选择头像")
                .setItems(new String[]{"从相册选择", "拍照"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callBack.OnChoosePhotoResult(String.valueOf(which + 1));
                    }
                }).create());
    }

    public void dismissChoosePhotoDialog() {
        close("choosePhoto");
    }

    /** Starts at birthday ("yyyy-M-d", 1999-9-9 when empty) and reports the date in that form. */
    public void showDatePickerDialog(Context context, String birthday, final SelectDataCallBack callBack) {
        String[] date = (TextUtils.isEmpty(birthday) ? "1999-9-9" : birthday).split("-");
        show("datePicker", new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                callBack.OnDataPickerBack(year + "-" + (month + 1) + "-" + day);
            }
        }, Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2])));
    }

    /**
     * Province, then city, then district from assets/address.json; the entries holding cityId
     * (region codes, e.g. 110000 holds 110100) start checked.
     */
    public void showAddressPickerDialog(Context context, String cityId, SelectAddressCallBack callBack) {
        try (Scanner in = new Scanner(context.getAssets().open("address.json"), "UTF-8")) {
            String json = in.useDelimiter("\\A").next();
            pickAddress(context, new JSONArray(json), 0, String.valueOf(cityId), new AdressBeans(), callBack);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    private void pickAddress(final Context context, final JSONArray items, final int level, final String cityId,
            final AdressBeans address, final SelectAddressCallBack callBack) {
        String[] names = new String[items.length()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = items.optJSONObject(i).optString("name");
            if (cityId.startsWith(items.optJSONObject(i).optString("id").replaceAll("(00)+$", ""))) {
                checked = i;
            }
        }
        show("addressPicker", new AlertDialog.Builder(context).setTitle(new String[]{"选择省份", "选择城市", "选择区县"}[level])
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        JSONObject item = items.optJSONObject(which);
                        close("addressPicker");
                        if (level == 0) {
                            address.setPname(item.optString("name"));
                        } else if (level == 1) {
                            address.setCname(item.optString("name"));
                            address.setCid(item.optString("id"));
                        } else {
                            address.setDname(item.optString("name"));
                            callBack.OnAddressResult(address);
                            return;
                        }
                        pickAddress(context, item.optJSONArray("children"), level + 1, cityId, address, callBack);
                    }
                }).create());
    }

    /** Stored for openUserCenter, so the next opening shows the saved data. */
    public void updatePersonalInfo(PersonalInfo info) {
        personalInfo = info;
    }

    /** Opens the personal info screen with the user's data, loading it first when none is stored. */
    public void openUserCenter(final Context context) {
        if (personalInfo != null) {
            context.startActivity(new Intent(context, PersonalIofoEditActivity.class).putExtra("user_info", personalInfo));
            return;
        }
        new UserInfoRequest(context).load(AccountConfig.getUserInfo().getUserName(), new ActionCallBack() {
            @Override
            public void onActionResult(int resultCode, Object data) {
                if (resultCode == 1) {
                    personalInfo = ((PersonalInfoResponse) data).getData();
                    openUserCenter(context);
                } else {
                    ToastUtil.show(String.valueOf(data), context);
                }
            }
        });
    }

    /**
     * Loads the user's real-name data, closes the loading dialog the caller shows, then opens the
     * real-name dialog (mode 1) filled with it.
     */
    public void requestIdentification() {
        final Activity activity = SdkManager.getInstance().getActivity();
        final String userName = AccountConfig.getUserInfo().getUserName();
        new UserInfoRequest(activity).load(userName, new ActionCallBack() {
            @Override
            public void onActionResult(int resultCode, Object data) {
                dismissLoadingDialog();
                if (resultCode == 1) {
                    PersonalInfo info = ((PersonalInfoResponse) data).getData();
                    showIdCardDialog(activity, null, 1, TextUtils.isEmpty(info.getIdCard()), info.getRealName(),
                            info.getIdCard(), userName);
                } else {
                    ToastUtil.show(String.valueOf(data), activity);
                }
            }
        });
    }

    public void showIdCardDialog(Context context, ActionCallBack resultCallback, int mode, boolean verifyPending,
            String name, String idCardNo, String userName) {
        show("idCard", new IdCardDialog(context, resultCallback, mode, verifyPending, name, idCardNo, userName));
    }

    public void closeIdCardDialog() {
        close("idCard");
    }

    // ---- floating logo windows ----

    public void openGift(Context context) {
        show("depositBox", new DepositBoxDialog(context));
    }

    public void closeDepositBox() {
        close("depositBox");
    }

    public void showGameCenter() {
        show("gameCenter", new GameCenterDialog());
    }

    public void closeGameCenter() {
        close("gameCenter");
    }

    public void showNoticeDialog(Context context, String url) {
        show("notice", new NoticeDialog(context, url));
    }

    public void closeNoticeDialog() {
        close("notice");
    }

    /** Asks to confirm an account switch; confirmListener runs on "确定". */
    public void showSwitchAccountDialog(Context context, View.OnClickListener confirmListener) {
        show("switchAccount", new NormalDialog(context, confirmListener));
    }

    public void closeSwitchAccountDialog() {
        close("switchAccount");
    }

    public void showParentDialog(Context context, String message) {
        show("parent", new ParentDialog(context, message));
    }

    public void closeParentDialog() {
        close("parent");
    }

    public void showExitGameDialog(Context context) {
        show("exitGame", new ExitGameDialog(context));
    }

    // ---- payment ----

    public void showWebPageDialog(Context context, String title, String url) {
        show("webPage", new WebPageDialog(context, title, url));
    }

    public void closeWebPageDialog() {
        close("webPage");
    }

    /** "是否结束支付?": callBack gets 1 when the user leaves payment. */
    public void showExitDialog(Context context, ActionCallBack callBack) {
        show("exitPay", new ExitPayDialog(context, callBack, true));
    }

    /** "交易未完成，是否结束支付?": callBack gets 1 when the user leaves payment. */
    public void showPayCancelDialog(Context context, ActionCallBack callBack) {
        show("exitPay", new ExitPayDialog(context, callBack));
    }

    public void closeExitPayDialog() {
        close("exitPay");
    }

    /** callBack gets 1 when the user agrees to install the pay plugin, 2 when not. */
    public void showPluginInstallDialog(Context context, final ActionCallBack callBack) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                callBack.onActionResult(which == DialogInterface.BUTTON_POSITIVE ? 1 : 2, null);
            }
        };
        show("pluginInstall", new AlertDialog.Builder(context).setTitle("安装支付插件")
                .setMessage("使用该支付方式需要先安装支付插件，是否安装？").setCancelable(false)
                .setPositiveButton("安装", listener).setNegativeButton("取消", listener).create());
    }

    /** Closes the dialogs the pay screen opened, before its window goes. */
    public void releaseResources() {
        close("exitPay");
        close("pluginInstall");
        close("webPage");
    }

    /** Forgets the stored personal info (its balances change with a payment), so it loads again. */
    public void clearState() {
        personalInfo = null;
    }

    /** Closes every held dialog; both callers end the user's session, so the state goes too. */
    public void closeAll() {
        for (String key : new ArrayList<String>(dialogs.keySet())) {
            close(key);
        }
        dismissFindPasswordDialog();
        dismissLoginBackdoorDialog();
        clearState();
    }
}
