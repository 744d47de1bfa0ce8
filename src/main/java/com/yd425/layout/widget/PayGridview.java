package com.yd425.layout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The pay-type grid: a GridView that shows all its rows at full height inside the pay page.
 */
public class PayGridview extends GridView {

    public PayGridview(Context context) {
        super(context);
    }

    public PayGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
