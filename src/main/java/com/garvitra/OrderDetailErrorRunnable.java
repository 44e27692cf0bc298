/*
 * Carries a message captured at construction and shows it through the detail activity's showToast
 * when run.
 */
package com.garvitra;

final class OrderDetailErrorRunnable implements Runnable {
	final OrderDetailActivity activity;
	private final String message;

	OrderDetailErrorRunnable(OrderDetailActivity activity, String s) {
		super();
		this.activity = activity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
	}
}
