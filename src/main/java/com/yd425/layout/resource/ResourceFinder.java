/*
 * Looks up resources by name at run time through Resources.getIdentifier, in the package of the
 * Context it was made with. The resulting id is then used to find a view, inflate a layout, or
 * load a drawable or color.
 */
package com.yd425.layout.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 按名称查找资源（context 所在包的 getIdentifier）
 */
public class ResourceFinder {

	private final Context mContext;

	private ResourceFinder(Context context) {
		this.mContext = context;
	}

	/**
	 * Builds a new finder on every call; nothing is cached.
	 */
	public static ResourceFinder getInstance(Context context) {
		return new ResourceFinder(context);
	}

	private int getId(String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists.
		return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
	}

	public View findView(View root, String name) {
		return root.findViewById(getId(name, "id"));
	}

	public View inflateLayout(String name) {
		return LayoutInflater.from(mContext).inflate(getId(name, "layout"), null);
	}

	@SuppressWarnings("deprecation")
	public Drawable getDrawable(String name) {
		return mContext.getResources().getDrawable(getId(name, "drawable"));
	}

	@SuppressWarnings("deprecation")
	public int getColor(String name) {
		return mContext.getResources().getColor(getId(name, "color"));
	}
}
