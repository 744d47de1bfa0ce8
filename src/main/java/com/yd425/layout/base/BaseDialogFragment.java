/*
 * Base for SDK dialog fragments that are given a Context up front: a title-less style, with
 * listeners attached in onStart and released in onStop, so subclasses attach them again each time
 * the dialog is shown.
 */
package com.yd425.layout.base;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

/**
 * DialogFragment 基类：显示时 initListener()，隐去时 removeListener()
 */
@SuppressLint("ValidFragment")
public abstract class BaseDialogFragment extends DialogFragment {

	public Context mContext;

	public BaseDialogFragment(Context context) {
		this.mContext = context;
	}

	public abstract void initListener();

	public abstract void removeListener();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public void onStart() {
		super.onStart();
		initListener();
	}

	@Override
	public void onStop() {
		removeListener();
		super.onStop();
	}
}
