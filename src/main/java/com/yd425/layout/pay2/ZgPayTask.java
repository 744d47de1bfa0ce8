/*
 * Decrypts an encrypted order blob from the server and parses it into a WXZGParamsBean. It then
 * configures ZGPayAcitvity with the merchant settings and a callback scheme, and launches that
 * activity for a result. Decryption and parsing failures reach the caller as the checked
 * exceptions declared on startZgPay.
 */
package com.yd425.layout.pay2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.csesteel.jishoubao.ZGPayAcitvity;
import com.yd425.layout.base.BasePayTask;
import com.yd425.layout.bean.WXZGParamsBean;
import com.yd425.layout.bean.response.pay.WXZGParamsResponse;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.layout.http.HttpUtil;
import com.yd425.layout.utils.crypto.CryptoUtils;
import com.ylwl.fixpatch.AntilazyLoad;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * zg支付
 */

public class ZgPayTask extends BasePayTask
{
    private WXZGParamsResponse payParams;

    public ZgPayTask(Context context, WXZGParamsResponse payParams)
    {
        super(context);
        // 引用补丁框架的类，不会执行
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
        this.payParams = payParams;
    }

    public void startZgPay() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        // getZgData is decrypted first and the plaintext is then parsed. The cast assumes
        // parseJson returns an instance of the requested class.
        WXZGParamsBean bean = (WXZGParamsBean) HttpUtil.parseJson(CryptoUtils.decrypt(payParams.getZgData()),WXZGParamsBean.class);
        // pidValue must already be set, because String.replace with a null replacement throws
        // NullPointerException. For pidValue 42, the scheme becomes xuanzangpay42.
        String callback = "xuanzangpay_pid://zgwx/pay".replace("_pid", UrlConstants.pidValue);
        // The merchant configuration is applied statically on the activity class, and this happens
        // before the Intent below is started.
        ZGPayAcitvity.config(bean.getMerchantName(),bean.getMerchantNo(),bean.getMd5Key(),callback,bean.getNotificationUrl(),false);

        // mContext must be an Activity for the startActivityForResult cast below. The result
        // returns to that Activity with request code 99.
        Intent intent = new Intent(mContext,ZGPayAcitvity.class);
        intent.putExtra("outTradeNo",bean.getOutTradeNo());
        intent.putExtra("money",bean.getMoney());
        intent.putExtra("goods",bean.getGoods());
        intent.putExtra("description",bean.getDescription());

        ((Activity)mContext).startActivityForResult(intent, 99);
    }
}
