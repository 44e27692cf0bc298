package com.garvitra;

import android.view.View;

final class HideProgressRunnable implements Runnable {
	final OrderConfirmActivity activity;

	HideProgressRunnable(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void run() {
		activity.payLayout.setVisibility(View.GONE);
	}
}
