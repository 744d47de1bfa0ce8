/*
 * Feeds a grid or list with one centred black text cell per PayInfo showing its pay name; getItem
 * returns that PayInfo and the item id is just the position.
 */
package com.yd425.layout.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yd425.layout.bean.PayInfo;
import com.yd425.layout.util.ScreenUtil;

import java.util.List;

/**
 * The pay center's grid of pay types (those not chosen): one cell with each type's name.
 */
public class PayTypeAdapter extends BaseAdapter {

    private final Context context;
    private final List<PayInfo> payInfos;

    public PayTypeAdapter(Context context, List<PayInfo> payInfos) {
        this.context = context;
        this.payInfos = payInfos;
    }

    @Override
    public int getCount() {
        return payInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return payInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they come, so the cast assumes every convertView is one of
        // the TextViews this method builds.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            // Styling happens only when a cell is new; a reused cell keeps its padding and colour
            // and just gets fresh text.
            int pad = ScreenUtil.dip2px(context, 10);
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(pad, pad, pad, pad);
            cell.setTextColor(Color.BLACK);
        }
        cell.setText(payInfos.get(position).getPayname());
        return cell;
    }
}
