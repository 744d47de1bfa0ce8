package com.yd425.layout.pay2;

import android.content.Context;

import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.manager.PayLauncher;
import com.yd425.layout.util.AppUtils;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 使用url支付
 */

public class PayUrlTask extends BasePayTask
{
    private String payUrl;

    public PayUrlTask(Context context, String payUrl)
    {
        super(context);
        // 引用补丁框架的类，不会执行
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
        this.payUrl = payUrl;
    }

    /**
     * The URL goes to PayLauncher with the Activity found from mContext, unchecked, so a null URL passes straight
     * through.
     */
    public void openPayUrl()
    {
        PayLauncher.startUrlPay(AppUtils.getActivity(mContext), payUrl);
    }
}
