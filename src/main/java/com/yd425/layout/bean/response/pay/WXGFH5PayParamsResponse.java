/*
 * Reply for the H5 pay types (12, 13 and 14 in PayApi), holding only payUrl.
 */
package com.yd425.layout.bean.response.pay;

import com.yd425.layout.bean.response.ResultWrapper;

/**
 * 微信 H5 支付地址
 */
public class WXGFH5PayParamsResponse extends ResultWrapper {

	private String payUrl;

	public String getPayUrl() { return payUrl; }
}
