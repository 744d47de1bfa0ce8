/*
 * A read-only set of eight string parameters; with private fields and no setters or constructor
 * arguments, only reflection-based deserialisation can fill them, and each field stays null if it
 * is absent.
 */
package com.yd425.layout.bean;

/**
 * ZG 支付参数（WXZGParamsResponse.zgData 解密后的 JSON）
 */
public class WXZGParamsBean {

	private String merchantName;
	private String merchantNo;
	private String md5Key;
	private String notificationUrl;
	private String outTradeNo;
	/**
	 * money is a string and is never parsed here.
	 */
	private String money;
	private String goods;
	private String description;

	public String getMerchantName() { return merchantName; }
	public String getMerchantNo() { return merchantNo; }
	public String getMd5Key() { return md5Key; }
	public String getNotificationUrl() { return notificationUrl; }
	public String getOutTradeNo() { return outTradeNo; }
	public String getMoney() { return money; }
	public String getGoods() { return goods; }
	public String getDescription() { return description; }
}
