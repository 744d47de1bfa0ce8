package com.yd425.layout.pay;

import android.content.Context;
import android.os.AsyncTask;
import android.graphics.Bitmap;

import com.yd425.layout.base.AsyncRequestTask;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.callback.function.ActionCallBack;

/**
 * 上传当前用户的头像（PNG，Base64 编码后作表单参数）
 */
public class HeadUploadControl extends BasePayTask {

	private AsyncRequestTask task;
	ActionCallBack callback;

	public HeadUploadControl(Context mContext) {
		super(mContext);
	}

	/**
	 * Keeps only the newest callback: an unfinished earlier request is cancelled before this one starts.
	 */
	public void uploadHead(Bitmap head, ActionCallBack callBack) {
		this.callback = callBack;
		cancel();
		task = new AsyncRequestTask(mContext, new HeadUploadControlCallBack(this, head));
		task.start();
	}

	/**
	 * Stops an unfinished request, whose result is then not reported.
	 */
	public void cancel() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
	}
}
