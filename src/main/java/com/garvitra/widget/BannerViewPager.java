/*
 * Adds nothing to ViewPager; the (Context, AttributeSet) constructor is the one layout inflation
 * calls, so the class can be named in XML.
 */
package com.garvitra.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The banner pager in the takeout list header (single_layout_header).
 */
public class BannerViewPager extends ViewPager {

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
