/*
 * ResultWrapper plus a Gift list with a getter only; if it is never filled, it is null, not empty.
 */
package com.yd425.layout.bean.response;

import com.yd425.layout.bean.Gift;
import java.util.ArrayList;

/**
 * 游戏礼包列表
 */
public class GiftListResponse extends ResultWrapper {

	private ArrayList<Gift> data;

	public ArrayList<Gift> getData() { return data; }
}
