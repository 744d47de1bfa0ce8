/*
 * Turns server-provided Shengpay parameters into an OrderInfo JSON string and launches the SDK
 * payment with it. buildOrderJson copies each field across. submitOrder builds that string and
 * passes it, along with the Activity resolved from the context, to PayLauncher.openSdkPay.
 */
package com.yd425.layout.pay2;

import android.content.Context;

import com.shengpay.express.smc.utils.StringUtils;
import com.shengpay.express.smc.vo.OrderInfo;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.bean.response.pay.SFTPayParamsResponse;
import com.yd425.layout.manager.PayLauncher;
import com.yd425.layout.util.AppUtils;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 盛付通支付
 */

public class SftPayTask extends BasePayTask
{
    private SFTPayParamsResponse payParams;

    public SftPayTask(Context context, SFTPayParamsResponse payParams)
    {
        super(context);
        // 引用补丁框架的类，不会执行
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
        this.payParams = payParams;
    }

    private String buildOrderJson()
    {
        //订单构造
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCharset(payParams.getCharset());
        orderInfo.setMerchantNo(payParams.getMerchantNo());
        orderInfo.setMerchantOrderNo(payParams.getMerchantOrderNo());

        orderInfo.setProductName(payParams.getProductName());
        // Product description, bank card type and bank code are set only when they contain text.
        // Otherwise they stay unset rather than becoming empty or null values in the order.
        if (StringUtils.hasText(payParams.getProductDesc()))
        {
            orderInfo.setProductDesc(payParams.getProductDesc());
        }

        orderInfo.setCurrency(payParams.getCurrency());
        orderInfo.setAmount(payParams.getAmount());
        orderInfo.setRequestTime(payParams.getRequestTime());
        orderInfo.setOutMemberId(payParams.getOutMemberId());
        orderInfo.setOutMemberRegistTime(payParams.getOutMemberRegistTime());
        orderInfo.setOutMemberRegistIP(payParams.getOutMemberRegistIP());
        orderInfo.setOutMemberVerifyStatus(payParams.getOutMemberVerifyStatus());
        orderInfo.setOutMemberName(payParams.getOutMemberName());
        orderInfo.setOutMemberMobile(payParams.getOutMemberMobile());

        if (StringUtils.hasText(payParams.getBankCardType()))
        {
            orderInfo.setBankCardType(payParams.getBankCardType());
        }
        if (StringUtils.hasText(payParams.getBankCode()))
        {
            orderInfo.setBankCode(payParams.getBankCode());
        }
        orderInfo.setNotifyUrl(payParams.getNotifyUrl());
        orderInfo.setUserIP(payParams.getUserIp());
        orderInfo.setExts(payParams.getExts());
        orderInfo.setSignType(payParams.getSignType());
        orderInfo.getSignOriginal();
        // The signature is copied from payParams rather than computed on the device.
        orderInfo.setSignMsg(payParams.getSignMsg());

        return orderInfo.getOrderJson().toString();
    }

    /**
     * Building runs synchronously on the calling thread. If payParams is null, the first getter
     * throws before PayLauncher is reached.
     */
    public void submitOrder()
    {
        PayLauncher.openSdkPay(AppUtils.getActivity(mContext), buildOrderJson());
    }

}
