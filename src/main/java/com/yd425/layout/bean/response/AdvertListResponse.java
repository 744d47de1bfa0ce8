/*
 * Extends ResultWrapper with a Carousel list that has no setter, so only deserialisation fills it.
 */
package com.yd425.layout.bean.response;

import com.yd425.layout.bean.Carousel;
import java.util.ArrayList;

/**
 * 广告列表
 */
public class AdvertListResponse extends ResultWrapper {

	private ArrayList<Carousel> data;

	public ArrayList<Carousel> getData() { return data; }
}
