package com.garvitra;

import android.view.View;

final class ClearTakeTimeTask implements Runnable {
	final OrderConfirmActivity activity;

	ClearTakeTimeTask(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void run() {
		activity.payLayout.setVisibility(View.GONE);
	}
}
