/*
 * Collects a real name and an ID card number, prefilled from the values stored in AccountConfig.
 * onCreate inflates the layout, then initView binds and prefills the fields, then initListener
 * attaches the handlers. That order matters because the listeners need continueButton and
 * backButton already bound. Continue hides the keyboard and runs commit, which checks the name,
 * the ID format and adult age in that order and shows the first failure as a toast. Only when all
 * three pass is the pair saved to AccountConfig and the dialog closed. Back and cancel close it
 * without saving.
 */
package com.yd425.layout.account.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.yd425.layout.base.BaseDialog;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.AppUtils;
import com.yd425.layout.util.InputValidator;
import com.yd425.layout.util.ToastUtil;
import com.yd425.layout.widget.plugin.YLEditText;
import com.ylwl.fixpatch.AntilazyLoad;

public class IdCardBackdoorDialog extends BaseDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    private YLEditText nameEdit;
    private YLEditText idCardEdit;
    private Button continueButton;

    private ImageView backButton;
    private View contentView;

    public IdCardBackdoorDialog(Context context) {
        super(context);
        // 永不执行，仅引用 AntilazyLoad 类
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Closing goes through DialogManager rather than calling dismiss directly.
     */
    private void closeDialog() {
        DialogManager.getInstance().dismissIdCardBackdoorDialog();
    }

    /**
     * Input is trimmed, so leading or trailing spaces do not fail the checks. The format check
     * runs before the adult check, so a malformed number gets the format message rather than the
     * age message.
     */
    private void commit() {
        String name = nameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        if (!InputValidator.isRealName(name)) {
            ToastUtil.show("！请输入真实姓名", mContext);
            return;
        }

        if (!InputValidator.isIdCardNumber(idCard)) {
            ToastUtil.show("！请输入真实身份证号码", mContext);
            return;
        }

        if (!InputValidator.isAdultIdCard(idCard)) {
            ToastUtil.show("！请输入成人身份证号码", mContext);
            return;
        }

        AccountConfig.saveIdCardInfo(name, idCard);
        DialogManager.getInstance().dismissIdCardBackdoorDialog();
    }

    private void initListener() {
        continueButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        setOnCancelListener(this);
    }

    private void initView() {
        // Cancelable, so the back key reaches onCancel, which closes the dialog like the back
        // image does.
        this.setCancelable(true);

        nameEdit = (YLEditText) ResourceFinder.getInstance(mContext).findView(contentView, "backdoor_name");
        idCardEdit = (YLEditText) ResourceFinder.getInstance(mContext).findView(contentView, "backdoor_idcard");
        backButton = (ImageView) ResourceFinder.getInstance(mContext).findView(contentView, "iv_back");

        nameEdit.setBackgroundDrawable(ResourceFinder.getInstance(mContext).getDrawable("background_corners_edit"));
        idCardEdit.setBackgroundDrawable(ResourceFinder.getInstance(mContext).getDrawable("background_corners_edit"));

        // Stored values are written into the fields only when they are non-empty; otherwise the
        // fields keep their layout state.
        if (!TextUtils.isEmpty(AccountConfig.realName)) {
            nameEdit.setText(AccountConfig.realName);
        }

        if (!TextUtils.isEmpty(AccountConfig.idCardNumber)) {
            idCardEdit.setText(AccountConfig.idCardNumber);
        }

        // Bound last, but it must still be set before initListener runs, which onCreate
        // guarantees.
        continueButton = (Button) ResourceFinder.getInstance(mContext).findView(contentView, "backdoor_continue");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        closeDialog();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == backButton.getId()) {
            closeDialog();
        } else if (id == continueButton.getId()) {
            AppUtils.hideKeyboard(mContext, continueButton);
            commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceFinder.getInstance(mContext).inflateLayout("yl_dialog_idcard_backdoor");
        setContentView(contentView);
        initView();
        initListener();
    }

}
