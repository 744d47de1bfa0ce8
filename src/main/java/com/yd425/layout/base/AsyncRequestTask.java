package com.yd425.layout.base;

import android.content.Context;
import android.os.AsyncTask;

import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.util.AppUtils;

/**
 * Runs a RequestCallBack off the main thread. It reports 1 with the result, or 2 with the
 * RequestException's message. A task stopped through onCancel() reports nothing.
 */
public class AsyncRequestTask extends AsyncTask<Void, Void, Object> {

	protected Context mContext;
	protected RequestCallBack callBack;
	protected RequestException error;

	public AsyncRequestTask(Context context, RequestCallBack callBack) {
		this.mContext = context;
		this.callBack = callBack;
	}

	@Override
	protected void onPreExecute() {
		callBack.onPreExecute();
	}

	@Override
	protected Object doInBackground(Void... params) {
		try {
			return callBack.doInBackground();
		} catch (RequestException e) {
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (error == null) {
			callBack.onResponse(1, null, result);
		} else {
			callBack.onResponse(2, error.getMessage(), null);
		}
	}

	/**
	 * Runs the task on the shared thread pool where that is supported, and otherwise with execute().
	 */
	public void start() {
		if (AppUtils.isExecutorSupported()) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			execute();
		}
	}

	/**
	 * Stops the task; onPostExecute is then skipped, so the callback hears nothing.
	 */
	public void onCancel() {
		cancel(true);
	}
}
