package com.garvitra;

final class HideProgressRunnable implements Runnable {
	final OrderConfirmActivity activity;

	HideProgressRunnable(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void run() {
		activity.payLayout.setVisibility(8);
	}
}
