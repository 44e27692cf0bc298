package com.garvitra;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {
	final OrderConfirmActivity activity;

	ShowLoadingRunnable(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void run() {
		activity.payLayout.setVisibility(View.VISIBLE);
	}
}
