/*
 * ResultWrapper plus a PayInfo list with a getter only; if it is never filled, it is null, not
 * empty.
 */
package com.yd425.layout.bean.response;

import com.yd425.layout.bean.PayInfo;
import java.util.ArrayList;

/**
 * 支付方式列表
 */
public class PayListInfoResponse extends ResultWrapper {

	private ArrayList<PayInfo> data;

	public ArrayList<PayInfo> getData() { return data; }
}
