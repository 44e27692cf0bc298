/*
 * Preselects the first self-pickup point, storing its id and showing its name; both arrays must be
 * non-empty.
 */
package com.garvitra;

final class DefaultSelectRunnable implements Runnable {
	final OrderConfirmActivity activity;

	DefaultSelectRunnable(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		activity.selectedPickupId = activity.selfPickupIds[0];
		activity.selfPickupView.setText(activity.selfPickupNames[0]);
	}
}
