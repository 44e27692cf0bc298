/*
 * Always returns true from onTouch, so its view takes every touch event and none falls through to
 * its parents.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class OrderConfirmTouchListener implements View.OnTouchListener {
	final OrderConfirmActivity activity;

	OrderConfirmTouchListener(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
