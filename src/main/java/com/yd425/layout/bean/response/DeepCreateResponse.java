/*
 * ResultWrapper plus one order id string, which has no setter.
 */
package com.yd425.layout.bean.response;

/**
 * 创建订单的应答：平台订单号
 */
public class DeepCreateResponse extends ResultWrapper {

	private String orderId;

	public String getOrderId() { return orderId; }
}
