/*
 * Pager adapter over a fixed list of ready-made views: instantiateItem adds the view at a position
 * to the pager and returns that view as the page key, and destroyItem removes it again. Saving and
 * restoring state do nothing.
 */
package com.garvitra.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
	private List items = null;
	
	public ViewPagerAdapter(List items) {
		this.items = items;
	}

	public final void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}

	public final void finishUpdate(View container) {
	}

	public final int getCount() {
		return items.size();
	}

	public final Object instantiateItem(View container, int position) {
		((ViewPager)container).addView((View)items.get(position));
		return items.get(position);
	}

	public final boolean isViewFromObject(View container, Object object) {
		// Holds because instantiateItem returns the page view itself as its key object.
		return container == object;
	}

	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View container) {
	}
	
}
