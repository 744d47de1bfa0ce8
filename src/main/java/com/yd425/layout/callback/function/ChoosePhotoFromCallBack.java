package com.yd425.layout.callback.function;

/**
 * 头像来源选择结果："1" 相册，"2" 拍照
 */
public interface ChoosePhotoFromCallBack {
	void OnChoosePhotoResult(String result);
}
