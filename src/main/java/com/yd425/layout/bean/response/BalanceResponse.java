/*
 * The balance is an int, so it defaults to 0 when it is never filled in.
 */
package com.yd425.layout.bean.response;

/**
 * 炫币或专属炫币余额；-1 表示冻结
 */
public class BalanceResponse extends ResultWrapper {

	private int data;

	public int getData() { return data; }
}
