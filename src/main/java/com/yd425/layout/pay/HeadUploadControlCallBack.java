/*
 * Runs one avatar upload for a HeadUploadControl. doInBackground compresses the bitmap to PNG
 * bytes, Base64-encodes them without line breaks and sends them with the logged-in user's name
 * through PayApi; onResponse then passes the outcome to the control's report method.
 */
package com.yd425.layout.pay;

import android.graphics.Bitmap;
import android.util.Base64;

import com.yd425.layout.base.RequestException;
import com.yd425.layout.bean.response.HeadUploadResponse;
import com.yd425.layout.callback.function.RequestCallBack;
import com.yd425.layout.config.AccountConfig;
import com.yd425.layout.http.PayApi;

import java.io.ByteArrayOutputStream;

/**
 * 头像上传请求；1 时带图片地址
 */
class HeadUploadControlCallBack implements RequestCallBack {

	final HeadUploadControl presenter;
	final Bitmap head;

	HeadUploadControlCallBack(HeadUploadControl presenter, Bitmap head) {
		this.presenter = presenter;
		this.head = head;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public Object doInBackground() throws RequestException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		head.compress(Bitmap.CompressFormat.PNG, 100, png);
		// A user must be logged in when the task runs: YLSYGame.isLogin shows that getUserInfo()
		// is null otherwise, and getUserName() would then throw.
		return PayApi.uploadHead(HeadUploadResponse.class, AccountConfig.getUserInfo().getUserName(),
				Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
	}

	/**
	 * 1 with response.getData() when the server says state "1"; otherwise 2 with the message, also toasted.
	 */
	@Override
	public void onResponse(int errorCode, String errorMsg, Object data) {
		HeadUploadResponse response = (HeadUploadResponse) data;
		// getData() is called only when errorCode is 1, so a failed request that has no response
		// does not throw here.
		presenter.report(presenter.callback, errorCode, errorMsg, response,
				errorCode == 1 ? response.getData() : null, true);
	}
}
