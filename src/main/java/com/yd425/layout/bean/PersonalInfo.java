/*
 * A Serializable profile of one user: name, avatar URL, birthday, address parts, contact details,
 * real-name fields and two int balances. Each field is read and written through its own plain
 * accessor; strings default to null and balances to 0, so an unset balance reads as zero, not as
 * one of the flag values.
 */
package com.yd425.layout.bean;

import java.io.Serializable;

/**
 * 用户个人信息；炫币余额 -1 表示冻结，-2 表示没有（查询失败）
 */
public class PersonalInfo implements Serializable {

	private String userIName;
	private String imageUrl;
	private String birthday;
	private String address;
	/**
	 * tvAddress is kept alongside address and the separate province, city and zone strings;
	 * nothing here keeps them consistent with each other.
	 */
	private String tvAddress;
	private String province;
	private String city;
	private String zone;
	private String cityiId;
	private String phone;
	private String email;
	private String realName;
	private String idCard;
	/**
	 * Because -1 and -2 are flags, code that does arithmetic on this value has to test for them
	 * first.
	 */
	private int lbBalance;
	private int zslbBalance;

	public String getUserIName() { return userIName; }
	public void setUserIName(String userIName) { this.userIName = userIName; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getTvAddress() { return tvAddress; }
	public void setTvAddress(String tvAddress) { this.tvAddress = tvAddress; }
	public String getProvince() { return province; }
	public void setProvince(String province) { this.province = province; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getZone() { return zone; }
	public void setZone(String zone) { this.zone = zone; }
	public String getCityiId() { return cityiId; }
	public void setCityiId(String cityiId) { this.cityiId = cityiId; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getRealName() { return realName; }
	public void setRealName(String realName) { this.realName = realName; }
	public String getIdCard() { return idCard; }
	public void setIdCard(String idCard) { this.idCard = idCard; }
	public int getLbBalance() { return lbBalance; }
	public void setLbBalance(int lbBalance) { this.lbBalance = lbBalance; }
	public int getZslbBalance() { return zslbBalance; }
	public void setZslbBalance(int zslbBalance) { this.zslbBalance = zslbBalance; }
}
