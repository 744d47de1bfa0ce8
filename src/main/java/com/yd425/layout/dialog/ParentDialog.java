package com.yd425.layout.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd425.layout.base.BaseDialog;

/**
 * A message that fades in; its button closes it (through DialogManager) once the fade has ended.
 */
public class ParentDialog extends BaseDialog {
    private final String message;
    private Button closeButton;

    public ParentDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout contentView = new LinearLayout(mContext);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(40, 40, 40, 40);
        TextView messageView = new TextView(mContext);
        messageView.setText(message);
        closeButton = new Button(mContext);
        closeButton.setText("知道了");
        closeButton.setEnabled(false);
        closeButton.setOnClickListener(new ParentClickListener(this));
        contentView.addView(messageView);
        contentView.addView(closeButton);
        setContentView(contentView);
        setCancelable(false);
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(500);
        fadeIn.setAnimationListener(new ParentAnimationListener(this));
        contentView.startAnimation(fadeIn);
    }

    /** The button works only after the message has faded in, so it cannot be skipped unread. */
    void onAnimationFinished() {
        closeButton.setEnabled(true);
    }
}
