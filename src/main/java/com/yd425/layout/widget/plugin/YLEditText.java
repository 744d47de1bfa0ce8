package com.yd425.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The SDK's input field: a plain EditText that layouts name by its full class name and code builds
 * with (Context).
 */
public class YLEditText extends EditText {

    public YLEditText(Context context) {
        super(context);
    }

    public YLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
