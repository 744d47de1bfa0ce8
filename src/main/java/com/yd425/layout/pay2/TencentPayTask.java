/*
 * Fills PudTencentParams from the server's prepay fields plus a caller-supplied order id, then
 * hands them to XZMethod to start the payment. The constructor only stores the response.
 * startTencentPay adds the package name, the order id and a screen type taken from the shared
 * UrlConstants.screenType, then starts on the context cast to Activity.
 */
package com.yd425.layout.pay2;

import android.app.Activity;
import android.content.Context;

import com.pudding.safetypay.PudSafePayConstans;
import com.pudding.safetypay.bean.PudTencentParams;
import com.pudding.safetypay.xz.XZMethod;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.bean.ScreenType;
import com.yd425.layout.bean.response.pay.WXGFPayParamsResponse;
import com.yd425.layout.constant.UrlConstants;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 腾讯支付
 */

public class TencentPayTask extends BasePayTask
{
    private WXGFPayParamsResponse payParams;

    public TencentPayTask(Context context, WXGFPayParamsResponse payParams)
    {
        super(context);
        // 引用补丁框架的类，不会执行
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
        this.payParams = payParams;
    }

    public void startTencentPay(String orderId)
    {
        XZMethod method = XZMethod.getMethod();
        PudTencentParams params = new PudTencentParams();

        params.setJhPayChannelType("10011");
        params.setJhPackageName(mContext.getPackageName());
        params.setJuhe_orderId(orderId);

        // Only SCREEN_LAND maps to landscape. Any other screenType value, including an unexpected
        // one, falls through to portrait.
        if (UrlConstants.screenType == ScreenType.SCREEN_LAND)
        {
            params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_LANDSCAPE);
        }
        else
        {
            params.setJuhe_screentype(PudSafePayConstans.SCREEN_TYPE_PORTRAIT);
        }

        params.setAppId(payParams.getAppId());
        params.setPartnerId(payParams.getPartnerId());
        params.setPrepayId(payParams.getPrepayId());
        params.setPackageValue(payParams.getPackageValue());
        params.setNonceStr(payParams.getNonceStr());
        params.setTimeStamp(payParams.getTimeStamp());
        params.setSign(payParams.getSign());

        // mContext must be an Activity; otherwise this cast throws ClassCastException and no
        // payment starts.
        method.start((Activity) mContext, params);
    }
}
