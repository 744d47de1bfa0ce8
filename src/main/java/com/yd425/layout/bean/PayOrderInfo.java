/*
 * Order details from the game as a Serializable value, so the object can be put into a Bundle or
 * an Intent extra. It has the same order fields as PayInfoWrapper plus serverName, all read and
 * written through plain accessors.
 */
package com.yd425.layout.bean;

import java.io.Serializable;

/**
 * 游戏下单时交给支付中心的订单信息
 */
public class PayOrderInfo implements Serializable {

	/**
	 * Held as a double, so amounts such as 0.1 are not exact; for example, 6 and 6.0 are the same
	 * value here.
	 */
	private double amount;
	private String userName;
	private String order;
	private String serverNum;
	private String serverName;
	private String playerName;
	private String extra;
	private String productName;

	public double getAmount() { return amount; }
	public void setAmount(double amount) { this.amount = amount; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getOrder() { return order; }
	public void setOrder(String order) { this.order = order; }
	public String getServerNum() { return serverNum; }
	public void setServerNum(String serverNum) { this.serverNum = serverNum; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public String getPlayerName() { return playerName; }
	public void setPlayerName(String playerName) { this.playerName = playerName; }
	public String getExtra() { return extra; }
	public void setExtra(String extra) { this.extra = extra; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
}
