/*
 * A two-string holder; both fields start null, and the setters store whatever they are given
 * without checks.
 */
package com.yd425.layout.bean;

/**
 * 一条广告：图片地址与点击链接
 */
public class Carousel {

	private String carousel_image;
	private String carousel_link;

	public String getCarousel_image() { return carousel_image; }
	public void setCarousel_image(String carousel_image) { this.carousel_image = carousel_image; }
	public String getCarousel_link() { return carousel_link; }
	public void setCarousel_link(String carousel_link) { this.carousel_link = carousel_link; }
}
