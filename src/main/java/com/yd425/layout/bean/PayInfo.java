/*
 * Describes one pay type by a numeric id, a name and a bank string; the id defaults to 0 and the
 * strings to null.
 */
package com.yd425.layout.bean;

/**
 * 一种支付方式：id 即支付方式编号（见 PayApi.requestPayParams）
 */
public class PayInfo {

	private int id;
	private String payname;
	private String paybank;

	public PayInfo() {
	}

	/**
	 * Copies all three fields, so later changes to the copy leave other untouched.
	 */
	public PayInfo(PayInfo other) {
		this.id = other.id;
		this.payname = other.payname;
		this.paybank = other.paybank;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getPayname() { return payname; }
	public void setPayname(String payname) { this.payname = payname; }
	public String getPaybank() { return paybank; }
	public void setPaybank(String paybank) { this.paybank = paybank; }
}
