/*
 * Returning true reports every touch as handled, so the view it is attached to swallows all touch
 * events.
 */
package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class OrderDetailTouchListener implements View.OnTouchListener {
	final OrderDetailActivity activity;

	OrderDetailTouchListener(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
