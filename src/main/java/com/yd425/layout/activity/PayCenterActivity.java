/*
 * Runs a payment screen for one order passed in the launching intent. It shows the order, loads
 * the user's vouchers, then the pay methods, and works out the amount due after the selected
 * voucher. For pay method id 3 it also fetches the two LB balances and decides whether the pay
 * button may be used. Tapping pay builds a PayInfoWrapper for PayCenterPresenter. Results come
 * back through the presenter callback, onActivityResult, two local broadcasts and the Ipaynow
 * listener, and every route ends in one of four outcomes on the app-level pay callback, each of
 * which finishes the activity.
 */
package com.yd425.layout.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.pudding.safetypay.PudUtil;
import com.shengpay.express.smc.enums.TransStatus;
import com.yd425.layout.adapter.PayTypeAdapter;
import com.yd425.layout.adapter.VoucherAdapter;
import com.yd425.layout.base.BaseActivity;
import com.yd425.layout.bean.PayInfo;
import com.yd425.layout.bean.PayInfoWrapper;
import com.yd425.layout.bean.PayOrderInfo;
import com.yd425.layout.bean.PayVoucher;
import com.yd425.layout.bean.PersonalInfo;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.control.LbInfoController;
import com.yd425.layout.pay.PayListController;
import com.yd425.layout.control.VoucherListController;
import com.yd425.layout.pay2.PayCenterPresenter;
import com.yd425.layout.manager.AppStateManager;
import com.yd425.layout.manager.DialogManager;
import com.yd425.layout.manager.PayLauncher;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.LogUtil;
import com.yd425.layout.util.ToastUtil;
import com.yd425.layout.widget.NoScrollListView;
import com.yd425.layout.widget.PayGridview;
import com.ylwl.fixpatch.AntilazyLoad;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Acts as its own click listener, item-click listener and Ipaynow result listener. selectPayInfo
 * is assigned only when a grid item is tapped, so the pay-method code paths expect a method to
 * have been chosen first.
 */
public class PayCenterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ReceivePayResult {

    /**
     * Receives the pay-method list; it is started from getVoucherCallBack, so methods always load
     * after vouchers.
     */
    ActionCallBack getPayInfoCallBack;

    /**
     * Every pay method in server order; the selected method's position in this list is kept in
     * lastPosition.
     */
    ArrayList<PayInfo> payInfoList;

    /**
     * Backing list of mPayTypeAdapter: payInfoList minus the selected method, so the grid never
     * shows the current choice.
     */
    ArrayList<PayInfo> currentPayInfoList;

    /**
     * Backing list of mRechargeVoucherAdapter, so it is changed in place (clear, addAll, add) and
     * never reassigned; after refreshPayData, index 0 holds the "未选择代金券" placeholder.
     */
    ArrayList<PayVoucher> payVoucherList;

    PayOrderInfo mPayOrderInfo;

    /**
     * Non-null while a payment request is in flight; pay() reads this to ask about cancelling
     * instead of starting again, and every terminal callback sets it back to null.
     */
    PayCenterPresenter mPayControl;

    /**
     * Replaced on each voucher load, and the previous task is cancelled first.
     */
    PayListController mGetPayInfoControl;


    private RelativeLayout lbMixLayout;
    private RelativeLayout calculateLayout, paymodLayout, chitLayout;  //支付方式， 折价券信息
    private NoScrollListView chitList;
    private CheckBox cbUseLBMix;
    private CheckBox cbUseLBOther;
    private TextView sumText, sumProcessText;
    private PayGridview gridView;
    TextView lbBalanceText;
    private TextView lbPaymoneyText;
    private TextView lbStateText;
    TextView lbOtherText;
    RelativeLayout lbExclusiveLayout;
    private LinearLayout lbLayout;
    private ImageView arrowPay, arrowVouchers;
    private ImageView imgClose;

    private TextView moneyText, gameText, accountText;
    private TextView chooseVouchersText, tvTitle;

    private Button payBtn;

    private View contentView, viewLine, payView;

    /**
     * Created in initData over payVoucherList, which it keeps as its data.
     */
    VoucherAdapter mRechargeVoucherAdapter;
    PayTypeAdapter mPayTypeAdapter;

    /**
     * Copy of the chosen payInfoList entry; its id selects the LB (3) and plugin (9) branches in
     * pay().
     */
    private PayInfo selectPayInfo;
    /**
     * Copy of the chosen voucher entry, so amounts written into it (such as the "0.0" default) do
     * not touch the list item.
     */
    PayVoucher selectPayVoucher;

    private ActionCallBack getLBInfoCallBack;
    private ActionCallBack getVoucherCallBack;

    private VoucherListController mGetVoucherListControl;
    private LbInfoController mGetAllLBInfoControl;

    private ActionCallBack payOverCallBack;
    private Button refresh;
    private IpaynowPlugin mIpaynowplugin;

    /**
     * -1 means not loaded yet; getLBInfoCallBack replaces it with 0 or the real balance, and
     * checkBalance treats any value <= 0 as unusable.
     */
    int mLBBalance = -1;
    int mZSLBBalance = -1;
    /**
     * Set only by getLBInfoCallBack; a frozen balance is never counted in checkBalance's totals.
     */
    boolean isLBFreeze = false;
    boolean isZSLBFreeze = false;

    /**
     * Both flags are decided in checkBalance and read by pay() to choose the bank code for method
     * 3; the checkbox clicks keep at most one of them checked.
     */
    private boolean isUsingLBOther = false;
    private boolean isUsingLBMix = false;
    /**
     * Starts true; refreshPayData and the voucher callback set it from the selected voucher or
     * turn it off on a failed load.
     */
    boolean isUsingVoucher = true;
    /**
     * Index into payInfoList, not into the grid's shorter list; -1 until the first pick.
     */
    private int lastPosition = -1;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the branch only keeps a
     * compile-time reference to AntilazyLoad.
     */
    public PayCenterActivity() {
        // 仅引用 AntilazyLoad，永不执行
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The two LB checkboxes exclude each other: checking one clears the
        // other before checkBalance recomputes the button state.
        int id = v.getId();
        if (id == imgClose.getId()) {
            showCancelDialog();
        } else if (id == refresh.getId()) {
            refreshLB();
        } else if (id == chitLayout.getId()) {
            clickVoucherLayout();
        } else if (id == paymodLayout.getId()) {
            clickOtherPayLayout();
        } else if (id == cbUseLBOther.getId()) {
            cbUseLBMix.setChecked(false);
            checkBalance();
        } else if (id == cbUseLBMix.getId()) {
            cbUseLBOther.setChecked(false);
            checkBalance();
        } else if (id == payBtn.getId()) {
            pay();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent produces no outcome at all, and the screen stays open.
        if (data == null) return;
        // The pay SDK answers with result code 1002 and a "returnValue" status; TransStatus sorts
        // it, and anything neither success nor failure is handled as a cancel and asks the user.
        if (requestCode == PayLauncher.REQUEST_SDK_PAY && resultCode == 1002) {
            String returnValue =
                    data.getStringExtra("returnValue");  // 获取支付状态
            if (TransStatus.isSuccess(returnValue)) {    // 成功操作
                callBackSuccess();
            } else if (TransStatus.isFailed(returnValue)) {  // 失败操作
                callBackFail();
            } else {   //取消操作
                showCancelPayDialog();
            }
        } else if (requestCode == 99 && resultCode == 1) {
            callBackFail();
        }
    }

    /**
     * Each of the four terminal callbacks follows the same order: close the loading dialog, drop
     * the presenter, finish, then notify the app-level callback only if one is registered.
     */
    final void callBackSuccess() {
        DialogManager.getInstance().dismissLoadingDialog();
        mPayControl = null;
        finish();
        if (AppStateManager.getInstance().getPayCallback() != null) {
            AppStateManager.getInstance().getPayCallback().onPaySuccess();
        }
    }

    final void callBackFail() {
        DialogManager.getInstance().dismissLoadingDialog();
        mPayControl = null;
        finish();
        if (AppStateManager.getInstance().getPayCallback() != null) {
            AppStateManager.getInstance().getPayCallback().onPayFailed();
        }
    }

    final void callBackCancel() {
        DialogManager.getInstance().dismissLoadingDialog();
        mPayControl = null;
        finish();
        if (AppStateManager.getInstance().getPayCallback() != null) {
            AppStateManager.getInstance().getPayCallback().onPayCancel();
        }
    }

    final void callBackChecking() {
        DialogManager.getInstance().dismissLoadingDialog();
        mPayControl = null;
        finish();
        if (AppStateManager.getInstance().getPayCallback() != null) {
            AppStateManager.getInstance().getPayCallback().onPayChecking();
        }
    }

    /**
     * Recomputes the amount due for LB payment (order amount minus the selected voucher) and sets
     * the pay button from the balances. Example: amount 30.0 with a "5" voucher gives 25.0; with
     * mLBBalance 20 and no exclusive balance the last branch disables the button and shows
     * "余额不足请充值后再试".
     */
    final void checkBalance() {

        double realPayMoney = mPayOrderInfo.getAmount();

        // Mixed payment needs both balances present and unfrozen; if either is missing the mix
        // option is hidden and unchecked.
        if (isLBFreeze || mLBBalance <= 0 || isZSLBFreeze || mZSLBBalance <= 0) {
            isUsingLBMix = false;
            cbUseLBMix.setChecked(false);
            cbUseLBMix.setEnabled(false);
            lbMixLayout.setVisibility(View.GONE);

            if (selectPayVoucher != null && payVoucherList != null && payVoucherList.size() > 0) {
                BigDecimal voucherAmount = new BigDecimal(selectPayVoucher.getType_amount()); // 抵扣券金额
                // Going through the String form gives the decimal value of the double (30.0
                // becomes "30.0") instead of its exact binary expansion.
                BigDecimal payAmount = new BigDecimal(realPayMoney + "");
                realPayMoney = payAmount.subtract(voucherAmount).doubleValue();
            }
        } else {
            lbMixLayout.setVisibility(View.VISIBLE);
            cbUseLBMix.setEnabled(true);

            // Unchecked mix: the selected voucher reduces the amount due just as in the branch
            // above.
            if (!cbUseLBMix.isChecked() && selectPayVoucher != null && payVoucherList != null && payVoucherList.size() > 0) {
                BigDecimal voucherAmount = new BigDecimal(selectPayVoucher.getType_amount()); // 抵扣券金额
                BigDecimal payAmount = new BigDecimal(realPayMoney + "");
                realPayMoney = payAmount.subtract(voucherAmount).doubleValue();
            } else if (cbUseLBMix.isChecked() && selectPayVoucher != null && payVoucherList != null && payVoucherList.size() > 0) {
                for (int i = 0; i < payVoucherList.size(); i++) {
                    if (i == 0) {
                        payVoucherList.get(i).setIsSelect("1");
                    } else {
                        payVoucherList.get(i).setIsSelect("0");
                    }
                }
                selectPayVoucher = new PayVoucher(payVoucherList.get(0));
                mRechargeVoucherAdapter.notifyDataSetChanged();

                // An empty amount would make the BigDecimal constructor throw, so it is defaulted
                // to "0.0" first.
                if (TextUtils.isEmpty(selectPayVoucher.getType_amount())) {
                    selectPayVoucher.setType_amount("0.0");
                }

                BigDecimal voucherAmount = new BigDecimal(selectPayVoucher.getType_amount()); // 抵扣券金额
                BigDecimal payAmount = new BigDecimal(mPayOrderInfo.getAmount() + "");
                double showPayMoney = payAmount.subtract(voucherAmount).doubleValue();
                // The shown total is clamped at zero when the voucher is worth more than the
                // order.
                if (showPayMoney < 0) {
                    showPayMoney = 0;
                }

                if (TextUtils.isEmpty(selectPayVoucher.getType_name())) {
                    isUsingVoucher = false;
                    chooseVouchersText.setText("选择代金券");
                } else {
                    isUsingVoucher = true;
                    chooseVouchersText.setText(selectPayVoucher.getType_name());
                }

                sumProcessText.setText(mPayOrderInfo.getAmount() + "-" + voucherAmount + "=");
                sumText.setText(showPayMoney + "");

            }

            // While mixing, the voucher section is hidden, since index 0 is the only voucher used.
            if (cbUseLBMix.isChecked()) {
                chitLayout.setVisibility(View.GONE);
                chitList.setVisibility(View.GONE);
            } else {
                chitLayout.setVisibility(View.VISIBLE);
                chitList.setVisibility(View.VISIBLE);
            }
        }

        // Freeze message and disabled button for the ordinary balance; the branches below set the
        // enabled state again from whichever balance is in use.
        if (isLBFreeze) {
            lbStateText.setText("炫币已冻结，详情请联系客服！");
            lbStateText.setVisibility(View.VISIBLE);
            payBtn.setBackgroundDrawable(ResourceFinder.getInstance(this).getDrawable("_yl_btn_phone_code_gray"));
            payBtn.setEnabled(false);
        } else {
            payBtn.setEnabled(true);
            lbStateText.setText("");
            lbStateText.setVisibility(View.GONE);
        }

        // Exclusive balance usable: the button depends on which checkbox is on. Example:
        // mZSLBBalance 30 against 25 due enables "立即支付"; 20 disables it.
        if (mZSLBBalance > 0 && !isZSLBFreeze) {
            if (cbUseLBOther.isChecked()) {
                isUsingLBOther = true;
                cbUseLBMix.setChecked(false);
                isUsingLBMix = false;

                if (mZSLBBalance >= realPayMoney) {
                    payBtn.setEnabled(true);
                    payBtn.setBackgroundDrawable(ResourceFinder.getInstance(this).getDrawable("recharge_btn"));
                    payBtn.setText("立即支付");
                } else {
                    payBtn.setBackgroundDrawable(ResourceFinder.getInstance(this).getDrawable("_yl_btn_phone_code_gray"));
                    payBtn.setEnabled(false);
                    payBtn.setText("余额不足请充值后再试");
                }
            } else {
                isUsingLBOther = false;
                if (cbUseLBMix.isChecked()) {
                    isUsingLBMix = true;

                    // Mixed total in whole units; example: LB 10 plus exclusive 20 gives 30, which
                    // covers 25 due.
                    int totalPay = 0;
                    if (!isLBFreeze) {
                        totalPay += mLBBalance;
                    }

                    if (!isZSLBFreeze) {
                        totalPay += mZSLBBalance;
                    }
                    if (totalPay >= realPayMoney) {
                        payBtn.setEnabled(true);
                        payBtn.setBackgroundDrawable(ResourceFinder.getInstance(this).getDrawable("recharge_btn"));
                        payBtn.setText("立即支付");
                    } else {
                        payBtn.setBackgroundDrawable(ResourceFinder.getInstance(this).getDrawable("_yl_btn_phone_code_gray"));
                        payBtn.setEnabled(false);
                        payBtn.setText("余额不足请充值后再试");
                    }
                } else {
                    isUsingLBMix = false;
                    // Neither box checked: only the ordinary balance is compared with the amount
                    // due.
                    if (!isLBFreeze && mLBBalance >= realPayMoney) {
                        payBtn.setEnabled(true);
                        payBtn.setBackgroundDrawable(ResourceFinder.getInstance(this).getDrawable("recharge_btn"));
                        payBtn.setText("立即支付");
                    } else {
                        payBtn.setBackgroundDrawable(ResourceFinder.getInstance(this).getDrawable("_yl_btn_phone_code_gray"));
                        payBtn.setEnabled(false);
                        payBtn.setText("余额不足请充值后再试");
                    }
                }
            }
            // Recolours the whole exclusive-balance text, orange when that balance is chosen and
            // grey otherwise.
            SpannableStringBuilder builderZSLB = new SpannableStringBuilder(lbOtherText.getText().toString());
            ForegroundColorSpan colorSpan;
            if (isUsingLBOther) {
                colorSpan = new ForegroundColorSpan(Color.rgb(255, 119, 0));
                builderZSLB.setSpan(colorSpan, 0, lbOtherText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                colorSpan = new ForegroundColorSpan(Color.rgb(191, 191, 191));
                builderZSLB.setSpan(colorSpan, 0, lbOtherText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            lbOtherText.setText(builderZSLB);
        } else {
            // No usable exclusive balance: that option is unchecked, disabled and hidden, and only
            // the ordinary balance decides the button.
            isUsingLBOther = false;
            cbUseLBOther.setChecked(false);
            cbUseLBOther.setEnabled(false);
            lbExclusiveLayout.setVisibility(View.GONE);

            if (!isLBFreeze && mLBBalance >= realPayMoney) {
                payBtn.setEnabled(true);
                payBtn.setBackgroundDrawable(ResourceFinder.getInstance(this).getDrawable("recharge_btn"));
                payBtn.setText("立即支付");
            } else {
                payBtn.setBackgroundDrawable(ResourceFinder.getInstance(this).getDrawable("_yl_btn_phone_code_gray"));
                payBtn.setEnabled(false);
                payBtn.setText("余额不足请充值后再试");
            }
        }

    }

    /**
     * Toggles the pay-method grid and keeps the arrow icon in step with its visibility.
     */
    private void clickOtherPayLayout() {
        if (gridView.isShown()) {
            arrowPay.setImageDrawable(ResourceFinder.getInstance(this).getDrawable("arrow_down"));
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            arrowPay.setImageDrawable(ResourceFinder.getInstance(this).getDrawable("arrow_up"));
        }
    }

    /**
     * With no vouchers it only shows a toast. Closing the list shows the selected voucher name (or
     * the prompt if none is used); while the list is open the header shows the prompt.
     */
    private void clickVoucherLayout() {
        if (payVoucherList == null || payVoucherList.size() == 0) {
            ToastUtil.show("没有代金券", PayCenterActivity.this);
            return;
        }
        if (chitList.isShown()) {
            chitList.setVisibility(View.GONE);
            arrowVouchers.setImageDrawable(ResourceFinder.getInstance(PayCenterActivity.this).getDrawable("arrow_down"));
            if (isUsingVoucher) {
                chooseVouchersText.setText(selectPayVoucher.getType_name());
            } else {
                chooseVouchersText.setText("选择代金券");
            }
        } else {
            arrowVouchers.setImageDrawable(ResourceFinder.getInstance(PayCenterActivity.this).getDrawable("arrow_up"));
            chooseVouchersText.setText("选择代金券");
            chitList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the callbacks before any loader runs, since onCreate passes getVoucherCallBack
     * straight into the first request.
     */
    private void initCallBack() {

        getVoucherCallBack = new ActionCallBack() {

            @SuppressWarnings("unchecked")
            @Override
            public void onActionResult(int resultCode, Object resultObject) {

                // Cleared first so a repeated load never duplicates entries; on a failed load the
                // list stays empty and no voucher is used.
                payVoucherList.clear();
                if (resultCode == 1 && resultObject != null) {
                    ArrayList<PayVoucher> list = (ArrayList<PayVoucher>) resultObject;
                    payVoucherList.addAll(list);
                } else {
                    selectPayVoucher = null;
                    isUsingVoucher = false; //默认不使用代金券
                }
                // Whether or not vouchers loaded, the pay-method list is requested next, replacing
                // any earlier request.
                if (mGetPayInfoControl != null) {
                    mGetPayInfoControl.cancelTask();
                }
                mGetPayInfoControl = new PayListController(PayCenterActivity.this);
                mGetPayInfoControl.loadPayInfo(mPayOrderInfo.getUserName(), getPayInfoCallBack);
            }
        };

        getPayInfoCallBack = new ActionCallBack() {

            @SuppressWarnings("unchecked")
            @Override
            public void onActionResult(int resultCode, Object resultObject) {

                // Closes the "正在加载..." dialog that onCreate opened for the voucher and pay-method
                // loads together.
                DialogManager.getInstance().dismissLoadingDialog();

                if (resultCode == 1) {
                    ArrayList<PayInfo> list = (ArrayList<PayInfo>) resultObject;

                    // Both lists start as the full set; a grid tap later removes the chosen method
                    // from currentPayInfoList.
                    payInfoList.clear();
                    payInfoList.addAll(list);

                    currentPayInfoList.clear();
                    currentPayInfoList.addAll(list);

                    refreshPayData();

                } else {
                    // Without pay methods the screen cannot continue, so the failure is reported
                    // to the app as a cancel.
                    ToastUtil.show("获取支付列表失败，请稍后重试", PayCenterActivity.this);

                    mPayControl = null;
                    finish();
                    callBackCancel();
                }

            }
        };

        getLBInfoCallBack = new ActionCallBack() {

            @Override
            public void onActionResult(int resultCode, Object resultObject) {


                PersonalInfo info = (PersonalInfo) resultObject;

                // Ordinary balance: -1 means frozen and -2 means unfrozen but empty, both shown as
                // 0; any other value is the balance itself.
                if (info.getLbBalance() == -1) {
                    isLBFreeze = true;
                    mLBBalance = 0;
                } else if (info.getLbBalance() == -2) {
                    isLBFreeze = false;
                    mLBBalance = 0;
                } else {
                    isLBFreeze = false;
                    mLBBalance = info.getLbBalance();
                }

                lbBalanceText.setText(mLBBalance + "");

                //专属炫币
                if (info.getZslbBalance() == -1 || info.getZslbBalance() == 0) {
                    // Exclusive balance -1 or 0 is marked frozen and shown as 0, which hides the
                    // option in checkBalance. -2 hides the row and leaves both exclusive fields as
                    // they were, e.g. still -1 and unfrozen after the first query, which
                    // checkBalance also treats as unusable.
                    isZSLBFreeze = true;
                    mZSLBBalance = 0;
                    lbOtherText.setText(mZSLBBalance + "");
                    lbExclusiveLayout.setVisibility(View.VISIBLE);
                } else if (info.getZslbBalance() == -2) {
                    lbExclusiveLayout.setVisibility(View.GONE);
                } else {
                    isZSLBFreeze = false;
                    mZSLBBalance = info.getZslbBalance();
                    lbOtherText.setText(mZSLBBalance + "");
                    lbExclusiveLayout.setVisibility(View.VISIBLE);
                }

                // The button state is recomputed only after both balances are stored, then the
                // balance-query dialog is closed.
                checkBalance();
                DialogManager.getInstance().dismissLoadingDialog();
            }
        };

        payOverCallBack = new ActionCallBack() {

            @Override
            public void onActionResult(int resultCode, Object resultObject) {

                // Presenter result codes: 1 carries a status string for alipayOver, 3 asks whether
                // to cancel, 5 succeeds and 6 fails. Any other code matches no case, so nothing
                // happens.
                switch (resultCode) {

                    case 1:   //支付宝返回
                        alipayOver((String) resultObject);
                        break;

                    case 3:   //取消支付
                        showCancelPayDialog();
                        break;

                    case 5:
                        callBackSuccess();
                        break;

                    case 6:
                        callBackFail();
                        break;
                }
            }
        };
    }

    private void initData() {

        // The order must arrive as a Serializable extra under "order_info"; every later step reads
        // it.
        mPayOrderInfo = (PayOrderInfo) getIntent().getSerializableExtra("order_info");

        payVoucherList = new ArrayList<>();
        // Adapters are attached here, so initView must already have found chitList and gridView.
        mRechargeVoucherAdapter = new VoucherAdapter(PayCenterActivity.this, payVoucherList);

        payInfoList = new ArrayList<>();
        currentPayInfoList = new ArrayList<>();

        mPayTypeAdapter = new PayTypeAdapter(this, currentPayInfoList);

        chitList.setAdapter(mRechargeVoucherAdapter);
        gridView.setAdapter(mPayTypeAdapter);

        // Both receivers are registered with LocalBroadcastManager for in-app broadcasts and
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mHeartWXpayCallBack, new IntentFilter("wx_pay_callback_action_heartpay_425"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mZGWXpayCallBack, new IntentFilter("wx_zg_callback_action_425"));

        // The Ipaynow plugin instance is kept so the presenter can reach it through
        // getIpaynowplugin and onDestroy can release it.
        mIpaynowplugin = IpaynowPlugin.getInstance().init(this);
    }

    private void initListener() {
        imgClose.setOnClickListener(this);
        refresh.setOnClickListener(this);
        chitLayout.setOnClickListener(this);
        paymodLayout.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        cbUseLBOther.setOnClickListener(this);
        cbUseLBMix.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
        chitList.setOnItemClickListener(this);
    }

    /**
     * Views are found by resource name through ResourceFinder on the inflated contentView, so
     * every name must exist in "yl_activity_paycenter".
     */
    private void initView() {
        tvTitle = (TextView) ResourceFinder.getInstance(this).findView(contentView, "recharge_title");
        imgClose = (ImageView) ResourceFinder.getInstance(this).findView(contentView, "recharge_close");
        moneyText = (TextView) ResourceFinder.getInstance(this).findView(contentView, "recharge_money");
        gameText = (TextView) ResourceFinder.getInstance(this).findView(contentView, "recharge_game");
        accountText = (TextView) ResourceFinder.getInstance(this).findView(contentView, "recharge_account");
        gridView = (PayGridview) ResourceFinder.getInstance(this).findView(contentView, "recharge_grid");
        viewLine = ResourceFinder.getInstance(this).findView(contentView, "view_line");
        payView = ResourceFinder.getInstance(this).findView(contentView, "pay");
        payBtn = (Button) ResourceFinder.getInstance(this).findView(contentView, "recharge_pay");
        chitLayout = (RelativeLayout) ResourceFinder.getInstance(this).findView(contentView, "recharge_chit");
        paymodLayout = (RelativeLayout) ResourceFinder.getInstance(this).findView(contentView, "recharge_pay_mod");
        chitList = (NoScrollListView) ResourceFinder.getInstance(this).findView(contentView, "recharge_chit_list");

        lbLayout = (LinearLayout) ResourceFinder.getInstance(this).findView(contentView, "lb");

        sumText = (TextView) ResourceFinder.getInstance(this).findView(contentView, "recharge_sum");
        sumProcessText = (TextView) ResourceFinder.getInstance(this).findView(contentView, "recharge_sum_process");
        calculateLayout = (RelativeLayout) ResourceFinder.getInstance(this).findView(contentView, "recharge_calculate");
        lbExclusiveLayout = (RelativeLayout) ResourceFinder.getInstance(this).findView(contentView, "rl_lb_exlusive");
        lbMixLayout = (RelativeLayout) ResourceFinder.getInstance(this).findView(contentView, "rl_lb_mix");

        cbUseLBOther = (CheckBox) ResourceFinder.getInstance(this).findView(contentView, "cb_lb_exlusive");
        cbUseLBMix = (CheckBox) ResourceFinder.getInstance(this).findView(contentView, "cb_lb_mix");

        lbOtherText = (TextView) ResourceFinder.getInstance(this).findView(contentView, "lb_exlusive");

        lbBalanceText = (TextView) ResourceFinder.getInstance(this).findView(contentView, "lb_balance");
        lbPaymoneyText = (TextView) ResourceFinder.getInstance(this).findView(contentView, "lb_paymoney");
        chooseVouchersText = (TextView) ResourceFinder.getInstance(this).findView(contentView, "choose_vouchers");
        arrowVouchers = (ImageView) ResourceFinder.getInstance(this).findView(contentView, "recharge_arrow_1");
        arrowPay = (ImageView) ResourceFinder.getInstance(this).findView(contentView, "recharge_arrow_2");
        refresh = (Button) ResourceFinder.getInstance(this).findView(contentView, "recharge_refresh");

        lbStateText = (TextView) ResourceFinder.getInstance(this).findView(contentView, "lbState");

        // The divider stays hidden until the first pay method is chosen in onItemClick.
        viewLine.setVisibility(View.GONE);
        gridView.setSelector(new ColorDrawable());  //去掉GridView Item 单击出现发光现象
    }


    final void pay() {

        // An existing presenter means a payment is under way; for any method other than 9, tapping
        // pay again only offers to cancel it.
        if (mPayControl != null && selectPayInfo.getId() != 9) {
            showCancelPayDialog();
            return;
        }

        // A voucher flagged as in use ("1") blocks every method except 3.
        if (selectPayInfo.getId() != 3 && isUsingVoucher && selectPayVoucher != null && selectPayVoucher.getUsing().equals("1")) {
            ToastUtil.show("该代金券使用中，请稍后再试！", PayCenterActivity.this);
            return;
        }

        // Method 9 needs the "com.tencent.mm" app and the "com.xz.jhpay" plugin at "1.0.1", both
        // checked through PudUtil. If the plugin check fails, an install dialog opens and a result
        // of 1 runs pay() again from the start.
        if (selectPayInfo.getId() == 9) {
            if (!PudUtil.isAvilible(this, "com.tencent.mm")) {
                ToastUtil.show("请先安装微信", PayCenterActivity.this);
                return;
            }

            if (!PudUtil.isAviliblePlug(this, "com.xz.jhpay", "1.0.1")) {
                DialogManager.getInstance().showPluginInstallDialog(this, new ActionCallBack() {
                    @Override
                    public void onActionResult(int resultCode, Object resultObject) {
                        DialogManager.getInstance().dismissLoadingDialog();
                        if (resultCode == 1) {
                            pay();
                        }
                    }
                });
                return;
            }
        }

        // This loading dialog stays up until a terminal callback or showCancelPayDialog closes it.
        DialogManager.getInstance().showLoadingDialog(PayCenterActivity.this, "正在支付中...");

        // Copies the order fields and the whole voucher list into a fresh wrapper for each
        // attempt.
        PayInfoWrapper wrapper = new PayInfoWrapper();
        wrapper.setAmount(mPayOrderInfo.getAmount());
        wrapper.setUserName(mPayOrderInfo.getUserName());
        wrapper.setOrder(mPayOrderInfo.getOrder());
        wrapper.setServerNum(mPayOrderInfo.getServerNum());

        wrapper.setPlayerName(mPayOrderInfo.getPlayerName());
        wrapper.setExtra(mPayOrderInfo.getExtra());
        wrapper.setProductName(mPayOrderInfo.getProductName());
        wrapper.setVoucherList(payVoucherList);

        wrapper.setPayMethod(selectPayInfo.getId());
        // Voucher type, deduction and key are sent only while a voucher is in use, and that
        // includes the zero-amount placeholder (type id "-1").
        if (isUsingVoucher) {
            wrapper.setUseVoucher(true);
            wrapper.setVouType(selectPayVoucher.getType_id());
            wrapper.setDeduction(selectPayVoucher.getType_amount());
            wrapper.setVouKey(selectPayVoucher.getVoucher_key());
        }

        // For method 3 the bank code follows checkBalance's choice: "YLMIX" for mixed, "YLZS" for
        // exclusive, otherwise "YLSDK"; other methods use their own paybank.
        if (wrapper.getPayMethod() == 3) {
            if (isUsingLBMix) {
                wrapper.setBank("YLMIX");
            } else if (isUsingLBOther) {
                wrapper.setBank("YLZS");
            } else {
                wrapper.setBank("YLSDK");
            }
        } else {
            wrapper.setBank(selectPayInfo.getPaybank());
        }

        // Any earlier presenter task is cancelled before a new one starts.
        if (mPayControl != null) {
            mPayControl.cancelTask();
        }

        mPayControl = new PayCenterPresenter(PayCenterActivity.this);
        mPayControl.pay(wrapper, payOverCallBack);

    }

    /**
     * Shows the payment panel for the chosen method. Only method 3 shows the LB section and
     * queries balances; the button is reset to enabled here, and for method 3 checkBalance sets it
     * again once balances arrive.
     */
    private void refreshCurrentPayType() {

        payView.setVisibility(View.VISIBLE);
        if (selectPayInfo.getId() == 3) {
            lbLayout.setVisibility(View.VISIBLE);
            chitLayout.setVisibility(View.VISIBLE);
            calculateLayout.setVisibility(View.VISIBLE);
            lbPaymoneyText.setText(mPayOrderInfo.getAmount() + "");

            //获取炫币信息
            refreshLB();

        } else {
            lbLayout.setVisibility(View.GONE);
            chitLayout.setVisibility(View.VISIBLE);
            calculateLayout.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(selectPayInfo.getPayname());
        payBtn.setEnabled(true);
        payBtn.setText("立即支付");
    }

    /**
     * Each query cancels the previous one; getLBInfoCallBack closes the dialog opened here.
     */
    private void refreshLB() {
        DialogManager.getInstance().showLoadingDialog(PayCenterActivity.this, "正在查询炫币余额...");
        if (mGetAllLBInfoControl != null) {
            mGetAllLBInfoControl.cancelTask();
        }

        mGetAllLBInfoControl = new LbInfoController(PayCenterActivity.this);
        mGetAllLBInfoControl.loadLbInfo(mPayOrderInfo.getUserName(), getLBInfoCallBack);
    }


    /**
     * Fills the order header, prepares the voucher list and shows the amount due. It runs after
     * each pay-method load, which always follows a voucher load that rebuilt payVoucherList, so
     * the placeholder is added once per load.
     */
    final void refreshPayData() {

        DecimalFormat df = new DecimalFormat("#,##0.00");
        moneyText.setText(df.format(mPayOrderInfo.getAmount()) + "元");
        gameText.setText("游 戏：" + AccountConfig.getUserInfo().getGameName());
        accountText.setText("帐 号：" + mPayOrderInfo.getUserName());

        if (payVoucherList != null && payVoucherList.size() > 0) {
            // Sorts vouchers by ascending amount; each type_amount must parse as a double.
            Collections.sort(payVoucherList, new Comparator<PayVoucher>() {

                @Override
                public int compare(PayVoucher lhs, PayVoucher rhs) {

                    final double lAmount = Double.parseDouble(lhs.getType_amount());
                    final double rAmount = Double.parseDouble(rhs.getType_amount());

                    if (lAmount < rAmount) {

                        return -1;
                    } else if (lAmount > rAmount) {

                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            // Only the cheapest voucher is auto-selected, and only if the order meets its minimum.
            // Example: a 30.0 order with the cheapest voucher needing 50 selects nothing, so the
            // placeholder is selected below.
            if (mPayOrderInfo.getAmount() >= Double.parseDouble(payVoucherList.get(0).getType_Minimum())) {
                payVoucherList.get(0).setIsSelect("1");
                selectPayVoucher = new PayVoucher(payVoucherList.get(0));
            }

            // Placeholder meaning "no voucher", with amount and minimum "0", always put at index 0
            // and selected when nothing else was.
            PayVoucher voucher = new PayVoucher();
            voucher.setType_name("未选择代金券");
            voucher.setType_id("-1");
            voucher.setType_Minimum("0");
            voucher.setType_amount("0");
            voucher.setUsing("0");

            if (selectPayVoucher == null) {
                voucher.setIsSelect("1");
                selectPayVoucher = new PayVoucher(voucher);
            }
            payVoucherList.add(0, voucher);
            mRechargeVoucherAdapter.notifyDataSetChanged();
        } else {
            // No vouchers: the summary shows the full amount minus 0.
            sumProcessText.setText(mPayOrderInfo.getAmount() + "-0=");
            sumText.setText(mPayOrderInfo.getAmount() + "");
        }

        if (selectPayVoucher != null) {
            if (TextUtils.isEmpty(selectPayVoucher.getType_amount())) {
                selectPayVoucher.setType_amount("0.0");
            }
            // Example: amount 30.0 with voucher "5" shows "30.0-5=" and 25.0; a "50" voucher is
            // clamped to 0.0.
            BigDecimal voucherAmount = new BigDecimal(selectPayVoucher.getType_amount()); // 抵扣券金额
            BigDecimal payAmount = new BigDecimal(mPayOrderInfo.getAmount() + "");
            double realPayMoney = payAmount.subtract(voucherAmount).doubleValue();
            if (realPayMoney < 0) {
                realPayMoney = 0;
            }

            // The placeholder has a name, so it also sets isUsingVoucher to true.
            if (TextUtils.isEmpty(selectPayVoucher.getType_name())) {
                isUsingVoucher = false;
                chooseVouchersText.setText("选择代金券");
            } else {
                isUsingVoucher = true;
                chooseVouchersText.setText(selectPayVoucher.getType_name());
            }


            sumProcessText.setText(mPayOrderInfo.getAmount() + "-" + voucherAmount + "=");
            sumText.setText(realPayMoney + "");
        }

        // The grid is redrawn here because currentPayInfoList was refilled just before this call.
        mPayTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Any answer from the exit dialog closes the screen and reports a cancel.
     */
    private void showCancelDialog() {

        DialogManager.getInstance().showExitDialog(this, new ActionCallBack() {

            @Override
            public void onActionResult(int resultCode, Object resultObject) {
                mPayControl = null;
                finish();
                callBackCancel();
            }
        });
    }

    final void showCancelPayDialog() {

        // The loading dialog is closed first so the cancel-confirm dialog shows on its own.
        DialogManager.getInstance().dismissLoadingDialog();

        DialogManager.getInstance().showPayCancelDialog(this, new ActionCallBack() {

            @Override
            public void onActionResult(int resultCode, Object resultObject) {
                // Whatever the dialog returns, the payment is reported as cancelled.
                callBackCancel();
            }
        });
    }

    /**
     * Maps the status string: "9000" to success, "8000" to checking, "6001" to the cancel dialog,
     * "4000" and "6002" to failure. Any other value does nothing and leaves the loading dialog
     * open.
     */
    public void alipayOver(String resultStatus) {
        if (resultStatus.equals("9000")) {
            callBackSuccess();
        } else if (resultStatus.equals("8000")) {
            callBackChecking();
        } else if (resultStatus.equals("6001")) {
            showCancelPayDialog();
        } else if (resultStatus.equals("4000")) {
            callBackFail();
        } else if (resultStatus.equals("6002")) {
            callBackFail();
        }
    }

    /**
     * Exact matches only; an unmatched status leaves the screen as it is.
     */
    public void cardPayOver(String resultStatus) {
        if (resultStatus.equals("card_pay_success")) {
            callBackSuccess();

        } else if (resultStatus.equals("card_pay_fail")) {
            callBackFail();

        } else if (resultStatus.equals("card_pay_cancel")) {
            showCancelPayDialog();
        }
    }

    public IpaynowPlugin getIpaynowplugin() {
        return mIpaynowplugin;
    }

    /**
     * Substring matches, checked in the order success, paying, cancel.
     */
    public void h5PayOver(String resultStatus) {
        if (resultStatus.contains("wxgfh5_success")) {
            callBackSuccess();

        } else if (resultStatus.contains("wxgfh5_paying")) {
            callBackChecking();

        } else if (resultStatus.contains("wxgfh5_cancel")) {
            showCancelPayDialog();

        }
    }

    /**
     * Checks the plain words "success", "paying" and "cancel" by substring in that order, so the
     * first match wins.
     */
    public void msfPayOver(String resultStatus) {
        if (resultStatus.contains("success")) {
            callBackSuccess();

        } else if (resultStatus.contains("paying")) {
            callBackChecking();

        } else if (resultStatus.contains("cancel")) {
            showCancelPayDialog();

        }

    }

    /**
     * The window is transparent and a touch outside does not close it. Views must exist before
     * initData sets adapters, and the callbacks must exist before the first load is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView = ResourceFinder.getInstance(this).inflateLayout("yl_activity_paycenter");
        setContentView(contentView);
        setFinishOnTouchOutside(false);

        initView();
        initData();
        initCallBack();
        initListener();

        DialogManager.getInstance().showLoadingDialog(PayCenterActivity.this, "正在加载...");
        // The voucher load starts the whole chain: vouchers, then pay methods, then
        // refreshPayData.
        mGetVoucherListControl = new VoucherListController(PayCenterActivity.this);
        mGetVoucherListControl.loadVouchers(mPayOrderInfo.getServerNum(), mPayOrderInfo.getUserName(), getVoucherCallBack);
    }

    /**
     * Closes dialogs, cancels every pending loader and the presenter, unregisters both receivers
     * and tells the Ipaynow plugin the activity is gone.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissLoadingDialog();
        DialogManager.getInstance().releaseResources();
        DialogManager.getInstance().clearState();

        if (mPayControl != null) {
            mPayControl.cancelTask();
        }

        if (mGetVoucherListControl != null) {
            mGetVoucherListControl.cancelTask();
        }

        if (mGetAllLBInfoControl != null) {
            mGetAllLBInfoControl.cancelTask();
        }

        if (mGetPayInfoControl != null) {
            mGetPayInfoControl.cancelTask();
        }

        if (mHeartWXpayCallBack != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mHeartWXpayCallBack);
        }

        if (mZGWXpayCallBack != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mZGWXpayCallBack);
        }

        if (mIpaynowplugin != null) {
            mIpaynowplugin.onActivityDestroy();
        }
    }

    @Override
    public void onIpaynowTransResult(ResponseParams data) {
        // respCode "00" means success, "02" cancel, "01" failure and "03" unknown; any other code
        // is also treated as checking. The log text is built only for debug output.
        String respCode = data.respCode;
        String errorCode = data.errorCode;
        String respMsg = data.respMsg;
        StringBuilder sb = new StringBuilder();
        // 根据返回的消息进行相应业务处理
        if (respCode.equals("00")) {
            sb.append("交易状态:成功");
            LogUtil.debug(sb.toString());
            callBackSuccess();
        } else if (respCode.equals("02")) {
            sb.append("交易状态:取消");
            LogUtil.debug(sb.toString());
            callBackCancel();
        } else if (respCode.equals("01")) {
            //交易失败
            sb.append("交易状态:失败").append("\n").append("错误码:").append(errorCode).append("原因:" + respMsg);
            LogUtil.debug(sb.toString());
            callBackFail();
        } else if (respCode.equals("03")) {
            //交易未知
            sb.append("交易状态:未知").append("\n").append("原因:" + respMsg);
            LogUtil.debug(sb.toString());
            callBackChecking();
        } else {
            sb.append("respCode=").append(respCode).append("\n").append("respMsg=").append(respMsg);
            LogUtil.debug(sb.toString());
            callBackChecking();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Voucher list: only a tap on an unselected entry has any effect.
        final int parentId = parent.getId();
        if (parentId == chitList.getId()) {
            if (payVoucherList.get(position).getIsSelect().equals("0")) {
                // The order must reach the voucher's minimum; if it does, that entry becomes the
                // only selected one.
                if (mPayOrderInfo.getAmount() >= Double.parseDouble(payVoucherList.get(position).getType_Minimum())) {
                    isUsingVoucher = true;
                    for (int i = 0; i < payVoucherList.size(); i++) {
                        if (i == position) {
                            payVoucherList.get(i).setIsSelect("1");
                        } else {
                            payVoucherList.get(i).setIsSelect("0");
                        }
                    }
                    selectPayVoucher = new PayVoucher(payVoucherList.get(position));
                    mRechargeVoucherAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show("充值金额大于" + payVoucherList.get(position).getType_Minimum() + "元才能使用该代金券", PayCenterActivity.this);
                }

                // Recomputed even after the minimum toast, so the summary then shows the voucher
                // that was already selected. Example: a 30.0 order with a "5" voucher shows
                // "30.0-5=" and 25.0.
                BigDecimal voucherAmount = new BigDecimal(selectPayVoucher.getType_amount()); // 抵扣券金额
                BigDecimal payAmount = new BigDecimal(mPayOrderInfo.getAmount() + "");
                double realPayMoney = payAmount.subtract(voucherAmount).doubleValue();
                if (realPayMoney < 0) {
                    realPayMoney = 0;
                }
                isUsingVoucher = true;
                chooseVouchersText.setText(selectPayVoucher.getType_name());
                sumProcessText.setText(mPayOrderInfo.getAmount() + "-" + voucherAmount + "=");
                sumText.setText(realPayMoney + "");
                // For LB payment the button state depends on the new amount due.
                if (selectPayInfo.getId() == 3) {
                    checkBalance();
                }
            }

        } else if (parentId == gridView.getId()) {
            // Grid: the first pick shows the divider and the active pay button.
            if (!viewLine.isShown()) {
                viewLine.setVisibility(View.VISIBLE);
            }
            payBtn.setBackgroundDrawable(ResourceFinder.getInstance(this).getDrawable("recharge_btn"));
            // The grid hides the current method, so a grid position is mapped back to payInfoList.
            // Example: with [A,B,C,D] and B (1) chosen, the grid shows [A,C,D]; tapping position 2
            // gives 3 (D), and tapping 0 gives 0 (A).
            if (lastPosition == -1) {
                lastPosition = position;
            } else if (position >= lastPosition) {
                lastPosition = position + 1;
            } else {
                lastPosition = position;
            }
            // The grid list is rebuilt from the full list each time, then the new choice is
            // removed.
            currentPayInfoList.clear();
            currentPayInfoList.addAll(payInfoList);

            selectPayInfo = new PayInfo(payInfoList.get(lastPosition));
            currentPayInfoList.remove(lastPosition);
            mPayTypeAdapter.notifyDataSetChanged();

            refreshCurrentPayType();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog; other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        }
        return false;
    }

    private BroadcastReceiver mHeartWXpayCallBack = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // "00" succeeds, "01" fails, "02" asks about cancelling and "03" goes to checking; a
            // code outside these does nothing.
            String returnCode = intent.getStringExtra("return_code");
            String returnErrMsg = intent.getStringExtra("return_errmsg");
            if (returnCode.equals("00")) {  //成功
                callBackSuccess();
            } else if (returnCode.equals("01")) {  //失败
                if (!TextUtils.isEmpty(returnErrMsg)) {
                    ToastUtil.show(returnErrMsg, PayCenterActivity.this);
                }

                callBackFail();
            } else if (returnCode.equals("02")) {  // 取消
                // On cancel the error message is shown only when it is something other than
                // "cancel".
                if (!TextUtils.isEmpty(returnErrMsg) && !returnErrMsg.equals("cancel")) {
                    ToastUtil.show(returnErrMsg, PayCenterActivity.this);
                }
                showCancelPayDialog();
            } else if (returnCode.equals("03")) {  //未知
                callBackChecking();
            }
        }
    };

    private BroadcastReceiver mZGWXpayCallBack = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only "SUCCESS" counts as success; any other value, including a missing extra, is
            // reported as a failure.
            String resultStatus = intent.getStringExtra("result");
            if ("SUCCESS".equals(resultStatus)) {  //成功
                callBackSuccess();
            } else {
                callBackFail();
            }
        }
    };

}
