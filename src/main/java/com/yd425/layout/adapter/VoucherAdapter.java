/*
 * Lists PayVoucher rows as single TextViews, recycling any convertView; a row is ticked and gets
 * the yellow colour from ResourceFinder when its isSelect is "1", and is black otherwise.
 */
package com.yd425.layout.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd425.layout.bean.PayVoucher;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.ScreenUtil;

import java.util.List;

/**
 * The pay center's voucher list: one row per voucher with its name, amount and minimum; the
 * selected one (isSelect "1") is ticked and yellow.
 */
public class VoucherAdapter extends BaseAdapter {

    private final Context context;
    private final List<PayVoucher> vouchers;

    public VoucherAdapter(Context context, List<PayVoucher> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            int pad = ScreenUtil.dip2px(context, 10);
            row = new TextView(context);
            row.setPadding(pad, pad, pad, pad);
        }
        PayVoucher voucher = vouchers.get(position);
        // Only the exact string "1" counts as selected; null or any other value leaves the row
        // unticked.
        boolean selected = "1".equals(voucher.getIsSelect());
        // Unselected rows get four spaces in place of the tick so the names line up; a selected
        // voucher named A reads "✔ A".
        String text = (selected ? "✔ " : "    ") + voucher.getType_name();
        // The "no voucher" entry has id -1 and no amount to show.
        if (!"-1".equals(voucher.getType_id())) {
            // Example: amount "10" and minimum "100" add "  10元（满100元可用）" after the name; both
            // strings are printed as given, never parsed.
            text += "  " + voucher.getType_amount() + "元（满" + voucher.getType_Minimum() + "元可用）";
        }
        row.setText(text);
        // The colour is set on every call, not only on creation, because a recycled row may still
        // carry the other state's colour.
        row.setTextColor(selected ? ResourceFinder.getInstance(context).getColor("win_bar_yellow") : Color.BLACK);
        return row;
    }
}
