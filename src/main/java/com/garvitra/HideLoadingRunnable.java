package com.garvitra;

final class HideLoadingRunnable implements Runnable {
	final OrderConfirmActivity activity;

	HideLoadingRunnable(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void run() {
		activity.payLayout.setVisibility(8);
	}
}
