/*
 * A mutable holder for every value one pay request carries: the order fields, the chosen pay
 * method, the voucher choice and the bank. Nothing is validated or derived here; each getter
 * returns what its setter stored, and the defaults are 0, false and null.
 */
package com.yd425.layout.bean;

import java.util.ArrayList;

/**
 * 一次支付请求的全部参数（PayCenterActivity 填写，PayApi.requestPayParams 发送）
 */
public class PayInfoWrapper {

	/**
	 * The amount is a double, so decimal fractions such as 0.1 are not stored exactly; keep that
	 * in mind when formatting or comparing it.
	 */
	private double amount;
	private String userName;
	private String order;
	private String serverNum;
	private String playerName;
	private String extra;
	private String productName;
	/**
	 * The setter stores the caller's list by reference, so later changes to that list show up
	 * here.
	 */
	private ArrayList<PayVoucher> voucherList;
	private int payMethod;
	/**
	 * useVoucher stays false until it is set, whatever vouType, deduction or vouKey hold.
	 */
	private boolean useVoucher;
	private String vouType;
	private String deduction;
	private String vouKey;
	private String bank;

	public double getAmount() { return amount; }
	public void setAmount(double amount) { this.amount = amount; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getOrder() { return order; }
	public void setOrder(String order) { this.order = order; }
	public String getServerNum() { return serverNum; }
	public void setServerNum(String serverNum) { this.serverNum = serverNum; }
	public String getPlayerName() { return playerName; }
	public void setPlayerName(String playerName) { this.playerName = playerName; }
	public String getExtra() { return extra; }
	public void setExtra(String extra) { this.extra = extra; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public ArrayList<PayVoucher> getVoucherList() { return voucherList; }
	public void setVoucherList(ArrayList<PayVoucher> voucherList) { this.voucherList = voucherList; }
	public int getPayMethod() { return payMethod; }
	public void setPayMethod(int payMethod) { this.payMethod = payMethod; }
	public boolean getUseVoucher() { return useVoucher; }
	public void setUseVoucher(boolean useVoucher) { this.useVoucher = useVoucher; }
	public String getVouType() { return vouType; }
	public void setVouType(String vouType) { this.vouType = vouType; }
	public String getDeduction() { return deduction; }
	public void setDeduction(String deduction) { this.deduction = deduction; }
	public String getVouKey() { return vouKey; }
	public void setVouKey(String vouKey) { this.vouKey = vouKey; }
	public String getBank() { return bank; }
	public void setBank(String bank) { this.bank = bank; }
}
