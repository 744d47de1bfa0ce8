/*
 * ResultWrapper plus one read-only string, null if never filled.
 */
package com.yd425.layout.bean.response;

/**
 * 头像上传的应答：图片地址
 */
public class HeadUploadResponse extends ResultWrapper {

	private String data;

	public String getData() { return data; }
}
