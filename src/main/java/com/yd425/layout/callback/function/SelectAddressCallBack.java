/*
 * Picker result hook; the whole province, city and zone choice arrives as one AdressBeans.
 */
package com.yd425.layout.callback.function;

import com.yd425.layout.bean.AdressBeans;

/**
 * 地址（省、市、区）选择结果
 */
public interface SelectAddressCallBack {
	void OnAddressResult(AdressBeans address);
}
