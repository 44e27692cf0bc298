package com.garvitra;

final class DefaultSelectRunnable implements Runnable {
	final OrderConfirmActivity activity;

	DefaultSelectRunnable(OrderConfirmActivity orderconfirmactivity) {
		super();
		activity = orderconfirmactivity;
	}

	public final void run() {
		activity.pickupType = activity.selfPickupIds[0];
		activity.selfPickupView.setText(activity.selfPickupNames[0]);
	}
}
