/*
 * Date picker result hook; the date comes as text with unpadded month and day, for example
 * "2020-3-7".
 */
package com.yd425.layout.callback.function;

/**
 * 日期选择结果，格式 "yyyy-M-d"
 */
public interface SelectDataCallBack {
	void OnDataPickerBack(String data);
}
