/*
 * Reply with a user's vouchers; VoucherListControllerCallBack counts a null or empty list as none.
 */
package com.yd425.layout.bean.response;

import com.yd425.layout.bean.PayVoucher;
import java.util.ArrayList;

/**
 * 用户的代金券列表
 */
public class VoucherListResponse extends ResultWrapper {

	private ArrayList<PayVoucher> data;

	public ArrayList<PayVoucher> getData() { return data; }
}
