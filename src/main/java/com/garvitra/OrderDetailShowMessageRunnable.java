/*
 * Holds one message from construction and shows it with the detail activity's showToast whenever
 * it is run.
 */
package com.garvitra;

final class OrderDetailShowMessageRunnable implements Runnable {
	final OrderDetailActivity activity;
	private final String message;

	OrderDetailShowMessageRunnable(OrderDetailActivity activity,
			String s) {
		super();
		this.activity = activity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
	}
}
