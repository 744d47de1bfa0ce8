package com.yd425.layout.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.bean.response.ResultWrapper;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.manager.DialogManager;

/**
 * The pay-params request. It reports 5 with the result; 6 with the message, or with a
 * ResultWrapper whose state is not "1"; 3 when the user aborts it by cancelling the loading dialog
 * shown for it. onCancel(), used when a newer request replaces this one, stops it without a report.
 */
public class ProgressAsyncTask extends AsyncRequestTask implements DialogInterface.OnCancelListener {

	private boolean replaced = false;

	public ProgressAsyncTask(Context context, RequestCallBack callBack) {
		super(context, callBack);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The loading dialog the pay screen shows for this request ("正在支付中...").
		Dialog loading = DialogManager.getInstance().getLoadingDialog();
		if (loading != null) {
			loading.setOnCancelListener(this);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		cancel(true);
	}

	@Override
	protected void onPostExecute(Object result) {
		if (error != null) {
			callBack.onResponse(6, error.getMessage(), null);
		} else if (result == null
				|| (result instanceof ResultWrapper && !"1".equals(((ResultWrapper) result).getState()))) {
			callBack.onResponse(6, null, result);
		} else {
			callBack.onResponse(5, null, result);
		}
	}

	@Override
	protected void onCancelled() {
		if (!replaced) {
			callBack.onResponse(3, "支付已取消", null);
		}
	}

	@Override
	public void onCancel() {
		replaced = true;
		cancel(true);
	}
}
