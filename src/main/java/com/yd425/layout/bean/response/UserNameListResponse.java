/*
 * Server reply listing the accounts bound to one phone number, as UserName entries.
 */
package com.yd425.layout.bean.response;

import com.yd425.layout.bean.UserName;
import java.util.ArrayList;

/**
 * 手机号绑定的账号列表
 */
public class UserNameListResponse extends ResultWrapper {

	private ArrayList<UserName> userData;

	public ArrayList<UserName> getUserData() { return userData; }
}
