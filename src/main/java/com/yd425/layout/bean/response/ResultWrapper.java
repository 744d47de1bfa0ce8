/*
 * Base of every response class here; BasePayTask.succeeded needs state to be exactly the string
 * "1", so null, " 1" or "1.0" count as failure.
 */
package com.yd425.layout.bean.response;

/**
 * 服务器应答：state 为 "1" 表示成功，否则 errcMsg 说明原因
 */
public class ResultWrapper {

	private String state;
	private String errcMsg;

	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getErrcMsg() { return errcMsg; }
	public void setErrcMsg(String errcMsg) { this.errcMsg = errcMsg; }
}
