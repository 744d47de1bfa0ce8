/*
 * Callbacks for a network request: a preparation hook, a background fetch that may throw
 * RequestException, and a response hook receiving a code, error message and result.
 */
package com.yd425.layout.callback.function;

import com.yd425.layout.base.RequestException;

/**
 * 网络请求相关接口 异步回调
 */

public interface RequestCallBack
{
    void onPreExecute();

    Object doInBackground() throws RequestException;

    void onResponse(int code, String errorMsg, Object response);
}
