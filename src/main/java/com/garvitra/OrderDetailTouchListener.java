package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class OrderDetailTouchListener implements View.OnTouchListener {
	final OrderDetailActivity activity;

	OrderDetailTouchListener(OrderDetailActivity orderdetailactivity) {
		super();
		activity = orderdetailactivity;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		return true;
	}
}
