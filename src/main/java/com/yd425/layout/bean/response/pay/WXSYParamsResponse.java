/*
 * Reply for pay type 16, holding the server-built request message as one opaque string.
 */
package com.yd425.layout.bean.response.pay;

import com.yd425.layout.bean.response.ResultWrapper;

/**
 * 现在支付（ipaynow）的请求报文
 */
public class WXSYParamsResponse extends ResultWrapper {

	private String requestMessage;

	public String getRequestMessage() { return requestMessage; }
}
