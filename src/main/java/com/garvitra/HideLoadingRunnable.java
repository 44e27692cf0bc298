package com.garvitra;

import android.view.View;

final class HideLoadingRunnable implements Runnable {
	final OrderConfirmActivity activity;

	HideLoadingRunnable(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void run() {
		activity.payLayout.setVisibility(View.GONE);
	}
}
