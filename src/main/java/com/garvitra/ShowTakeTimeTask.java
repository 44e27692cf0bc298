package com.garvitra;

import android.view.View;

final class ShowTakeTimeTask implements Runnable {
	final OrderConfirmActivity activity;

	ShowTakeTimeTask(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void run() {
		activity.payLayout.setVisibility(View.VISIBLE);
	}
}
