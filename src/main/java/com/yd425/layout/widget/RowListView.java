package com.yd425.layout.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yd425.layout.util.ScreenUtil;

/**
 * A deposit-box page: a scrolling vertical list of rows, each a title and a grey detail line.
 */
abstract class RowListView extends ScrollView {

    private final LinearLayout rows;

    RowListView(Context context) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** Drops all rows and shows one line of text (loading, empty or error). */
    void showMessage(String message) {
        rows.removeAllViews();
        addRow(message, null);
    }

    void addRow(String title, String detail) {
        int pad = ScreenUtil.dip2px(getContext(), 12);
        TextView row = new TextView(getContext());
        row.setPadding(pad, pad, pad, pad);
        row.setTextColor(Color.BLACK);
        row.setText(TextUtils.isEmpty(detail) ? title : title + "\n" + detail);
        rows.addView(row);
    }

    void clearRows() {
        rows.removeAllViews();
    }
}
