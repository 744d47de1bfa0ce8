// Stand-in for the Pudding safe-pay SDK's WeChat pay parameters (com.pudding.safetypay.bean.PudTencentParams).
package com.pudding.safetypay.bean;

/**
 * Stores WeChat pay fields through setters only; this stub has no getters to read them.
 */
public class PudTencentParams {
    String jhPayChannelType;
    String jhPackageName;
    String juhe_orderId;
    String juhe_screentype;
    String appId;
    String partnerId;
    String prepayId;
    String packageValue;
    String nonceStr;
    String timeStamp;
    String sign;

    public void setJhPayChannelType(String v) { jhPayChannelType = v; }
    public void setJhPackageName(String v) { jhPackageName = v; }
    public void setJuhe_orderId(String v) { juhe_orderId = v; }
    public void setJuhe_screentype(String v) { juhe_screentype = v; }
    public void setAppId(String v) { appId = v; }
    public void setPartnerId(String v) { partnerId = v; }
    public void setPrepayId(String v) { prepayId = v; }
    public void setPackageValue(String v) { packageValue = v; }
    public void setNonceStr(String v) { nonceStr = v; }
    public void setTimeStamp(String v) { timeStamp = v; }
    public void setSign(String v) { sign = v; }
}
