/*
 * A plain holder of three name strings and a cid string; each getter returns exactly what its
 * setter last stored, and each field stays null until it is set.
 */
package com.yd425.layout.bean;

/**
 * 省市区选择结果
 */
public class AdressBeans {

	private String pname;
	private String cname;
	private String dname;
	private String cid;

	public String getPname() { return pname; }
	public void setPname(String pname) { this.pname = pname; }
	public String getCname() { return cname; }
	public void setCname(String cname) { this.cname = cname; }
	public String getDname() { return dname; }
	public void setDname(String dname) { this.dname = dname; }
	public String getCid() { return cid; }
	public void setCid(String cid) { this.cid = cid; }
}
