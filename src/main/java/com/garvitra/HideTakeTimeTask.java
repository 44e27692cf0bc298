package com.garvitra;

import android.view.View;

final class HideTakeTimeTask implements Runnable {
	final OrderConfirmActivity activity;

	HideTakeTimeTask(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void run() {
		activity.payLayout.setVisibility(View.GONE);
	}
}
