/*
 * ResultWrapper plus one PersonalInfo object, exposed through a getter only.
 */
package com.yd425.layout.bean.response;

import com.yd425.layout.bean.PersonalInfo;

/**
 * 用户个人信息（含实名信息）
 */
public class PersonalInfoResponse extends ResultWrapper {

	private PersonalInfo data;

	public PersonalInfo getData() { return data; }
}
