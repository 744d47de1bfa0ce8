/*
 * One voucher's fields, all strings, including the amounts; isSelect starts at "0" and every other
 * field at null. The copy constructor duplicates all seven fields, so a copy can be ticked or
 * unticked without touching the original.
 */
package com.yd425.layout.bean;

/**
 * 代金券；isSelect 与 using 为 "1"/"0"（isSelect 未给时为 "0"）
 */
public class PayVoucher {

	private String type_name;
	private String type_id;
	/**
	 * The minimum and the amount stay text; VoucherAdapter prints them as given, and any
	 * comparison with a price must parse them first.
	 */
	private String type_Minimum;
	private String type_amount;
	private String using;
	/**
	 * With this default, a voucher whose isSelect is never set still reads as not selected instead
	 * of null.
	 */
	private String isSelect = "0";
	private String voucher_key;

	public PayVoucher() {
	}

	public PayVoucher(PayVoucher other) {
		this.type_name = other.type_name;
		this.type_id = other.type_id;
		this.type_Minimum = other.type_Minimum;
		this.type_amount = other.type_amount;
		this.using = other.using;
		this.isSelect = other.isSelect;
		this.voucher_key = other.voucher_key;
	}

	public String getType_name() { return type_name; }
	public void setType_name(String type_name) { this.type_name = type_name; }
	public String getType_id() { return type_id; }
	public void setType_id(String type_id) { this.type_id = type_id; }
	public String getType_Minimum() { return type_Minimum; }
	public void setType_Minimum(String type_Minimum) { this.type_Minimum = type_Minimum; }
	public String getType_amount() { return type_amount; }
	public void setType_amount(String type_amount) { this.type_amount = type_amount; }
	public String getUsing() { return using; }
	public void setUsing(String using) { this.using = using; }
	public String getIsSelect() { return isSelect; }
	public void setIsSelect(String isSelect) { this.isSelect = isSelect; }
	public String getVoucher_key() { return voucher_key; }
	public void setVoucher_key(String voucher_key) { this.voucher_key = voucher_key; }
}
