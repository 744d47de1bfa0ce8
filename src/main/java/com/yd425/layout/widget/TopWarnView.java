/*
 * A bar that fills its width with a colour looked up from resources and draws one line of white
 * text, ending in an ellipsis when it does not fit. The constructor converts fixed dp sizes to
 * pixels once. setDrawContent swaps the text and asks for a redraw. A finger lift anywhere on the
 * bar passes the current text to the callback with code 1.
 */
package com.yd425.layout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.resource.ResourceFinder;
import com.yd425.layout.util.ScreenUtil;

/**
 * The warning bar at the top of the screen: draws its text on a yellow bar and reports a tap as
 * onActionResult(1, text).
 */
public class TopWarnView extends View {

    private String drawContent;
    private final ActionCallBack callBack;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int barColor;
    private final int barHeight;
    private final int padding;

    public TopWarnView(Context context, String drawContent, ActionCallBack callBack) {
        super(context);
        this.drawContent = drawContent;
        this.callBack = callBack;
        // The colour is looked up by resource name through ResourceFinder rather than by a
        // generated id.
        barColor = ResourceFinder.getInstance(context).getColor("win_bar_yellow");
        barHeight = ScreenUtil.dip2px(context, 36);
        padding = ScreenUtil.dip2px(context, 10);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(ScreenUtil.dip2px(context, 14));
    }

    public void setDrawContent(String drawContent) {
        this.drawContent = drawContent;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the parent's spec whatever its mode. Height is always the 36 dp bar,
        // so the height spec is ignored.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), barHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(barColor);
        if (TextUtils.isEmpty(drawContent)) {
            return;
        }
        // The available width leaves padding on both sides. With an empty or null text the method
        // has already returned after filling the bar.
        CharSequence text = TextUtils.ellipsize(drawContent, textPaint, getWidth() - 2 * padding,
                TextUtils.TruncateAt.END);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // This centres the glyphs vertically; ascent is negative. At a height of 36 px with ascent
        // −11 and descent 3, the baseline is (36 + 11 − 3) / 2 = 22.
        float baseline = (getHeight() - fm.ascent - fm.descent) / 2;
        canvas.drawText(text, 0, text.length(), padding, baseline, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && callBack != null) {
            // Reports the text as it is at the moment of the lift, which may have been replaced
            // through setDrawContent.
            callBack.onActionResult(1, drawContent);
        }
        // Every event is consumed, which lets this view receive the ACTION_UP that follows
        // ACTION_DOWN even when there is no callback.
        return true;
    }
}
