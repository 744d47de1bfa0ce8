/*
 * Holds the order fields the server returns for pay type 2. Every value, amounts and times
 * included, stays the string the reply sent, so no rounding or reformatting happens here. With no
 * setters, the fields are filled only when the reply is parsed into this class.
 */
package com.yd425.layout.bean.response.pay;

import com.yd425.layout.bean.response.ResultWrapper;

/**
 * 盛付通订单参数（SftPayTask 复制进 OrderInfo）
 */
public class SFTPayParamsResponse extends ResultWrapper {

	private String charset;
	private String merchantNo;
	private String merchantOrderNo;
	private String productName;
	private String productDesc;
	private String currency;
	/**
	 * Kept as text. Nothing here turns it into a number, so its format is exactly what the server
	 * sent.
	 */
	private String amount;
	/**
	 * A string, not a date: it is passed on unchanged, with no time-zone or format handling here.
	 */
	private String requestTime;
	private String outMemberId;
	/**
	 * The outMember fields describe the paying user as the server reports them.
	 */
	private String outMemberRegistTime;
	private String outMemberRegistIP;
	private String outMemberVerifyStatus;
	private String outMemberName;
	private String outMemberMobile;
	private String bankCardType;
	private String bankCode;
	private String notifyUrl;
	private String userIp;
	private String exts;
	/**
	 * signType and signMsg come from the server with the rest; this class neither builds nor
	 * checks them.
	 */
	private String signType;
	private String signMsg;

	public String getCharset() { return charset; }
	public String getMerchantNo() { return merchantNo; }
	public String getMerchantOrderNo() { return merchantOrderNo; }
	public String getProductName() { return productName; }
	public String getProductDesc() { return productDesc; }
	public String getCurrency() { return currency; }
	public String getAmount() { return amount; }
	public String getRequestTime() { return requestTime; }
	public String getOutMemberId() { return outMemberId; }
	public String getOutMemberRegistTime() { return outMemberRegistTime; }
	public String getOutMemberRegistIP() { return outMemberRegistIP; }
	public String getOutMemberVerifyStatus() { return outMemberVerifyStatus; }
	public String getOutMemberName() { return outMemberName; }
	public String getOutMemberMobile() { return outMemberMobile; }
	public String getBankCardType() { return bankCardType; }
	public String getBankCode() { return bankCode; }
	public String getNotifyUrl() { return notifyUrl; }
	public String getUserIp() { return userIp; }
	public String getExts() { return exts; }
	public String getSignType() { return signType; }
	public String getSignMsg() { return signMsg; }
}
