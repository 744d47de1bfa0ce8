/*
 * Reply for pay type 15; zgData is kept exactly as received, still encrypted.
 */
package com.yd425.layout.bean.response.pay;

import com.yd425.layout.bean.response.ResultWrapper;

/**
 * ZG 支付参数：服务器加密的 zgData（CryptoUtils.decrypt 解密）
 */
public class WXZGParamsResponse extends ResultWrapper {

	private String zgData;

	public String getZgData() { return zgData; }
}
