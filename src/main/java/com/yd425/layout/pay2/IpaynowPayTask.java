/*
 * Starts an Ipaynow plugin payment with a supplied plugin instance and server-issued parameters.
 * The constructor only stores them. startIpaynowPay configures the plugin, submits the request
 * message from the parameters, and names the context as the receiver of the result.
 */
package com.yd425.layout.pay2;

import android.content.Context;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.bean.response.pay.WXSYParamsResponse;
import com.yd425.layout.dialog.LoadingAdapter;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * ipaynow支付
 */

public class IpaynowPayTask extends BasePayTask
{
    private WXSYParamsResponse payParams;
    private IpaynowPlugin mIpaynowplugin;

    public IpaynowPayTask(Context context, WXSYParamsResponse payParams, IpaynowPlugin plugin)
    {
        super(context);
        // 引用补丁框架的类，不会执行
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
        this.payParams = payParams;
        this.mIpaynowplugin=plugin;
    }

    public void startIpaynowPay()
    {
        LoadingAdapter loadingAdapter = new LoadingAdapter(mIpaynowplugin.getDefaultLoading());
        // The plugin's own default loading view is wrapped in a LoadingAdapter and set back as its
        // custom loading. mContext is cast to ReceivePayResult, so the context must implement it,
        // or a ClassCastException is thrown before pay is reached.
        mIpaynowplugin
                .setMiniProgramEnv(0)
                .setCustomLoading(loadingAdapter)
                .setCallResultReceiver((ReceivePayResult) mContext)
                .pay(payParams.getRequestMessage());
    }
}
