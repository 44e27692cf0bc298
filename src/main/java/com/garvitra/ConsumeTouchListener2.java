package com.garvitra;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener2 implements View.OnTouchListener {
	final OrderConfirmActivity activity;

	ConsumeTouchListener2(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		return true;
	}
}
