package com.yd425.layout.widget;

import android.content.Context;

import com.yd425.layout.bean.PayVoucher;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.control.VoucherListController;

import java.util.ArrayList;

/**
 * The deposit box's first page: the logged-in user's vouchers (of every server), loaded when the
 * page is built.
 */
public class VoucherTableView extends RowListView {

    private final VoucherListController controller;

    public VoucherTableView(Context context) {
        super(context);
        showMessage("正在加载代金券...");
        controller = new VoucherListController(context);
        controller.loadVouchers("", AccountConfig.getUserInfo().getUserName(), new ActionCallBack() {
            @Override
            @SuppressWarnings("unchecked")
            public void onActionResult(int resultCode, Object dataObj) {
                // A failure shows its message; "none" comes as a code other than 1 or an empty list.
                ArrayList<PayVoucher> vouchers = resultCode == 1 ? (ArrayList<PayVoucher>) dataObj : null;
                if (vouchers == null || vouchers.isEmpty()) {
                    showMessage(dataObj instanceof String ? (String) dataObj : "暂无代金券");
                    return;
                }
                clearRows();
                for (PayVoucher voucher : vouchers) {
                    addRow(voucher.getType_name(), "面额" + voucher.getType_amount() + "元，满"
                            + voucher.getType_Minimum() + "元可用");
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.cancelTask();
    }
}
