/*
 * Pages through the views given to the constructor, one page per view in list order; each page's
 * key object is the view itself, so the pager matches pages to views by identity.
 */
package com.yd425.layout.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages a fixed list of views, one page each in list order.
 */
public class PagerViewAdapter extends PagerAdapter {

    private final ArrayList<View> views;

    public PagerViewAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so it must not already sit in another container when
        // its page is made.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
