/*
 * Holds the single orientation constant; 0 selects landscape in BaseActivity.
 */
package com.yd425.layout.bean;

/**
 * 屏幕方向（UrlConstants.screenType）；其他值按竖屏处理
 */
public class ScreenType {
	public static final int SCREEN_LAND = 0;
}
