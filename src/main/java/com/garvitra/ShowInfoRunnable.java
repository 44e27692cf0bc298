/*
 * Displays its constructor-supplied message with OrderConfirmActivity.showToast each time it is
 * run; it has no other effect.
 */
package com.garvitra;

final class ShowInfoRunnable implements Runnable {
	final OrderConfirmActivity activity;
	private final String message;

	ShowInfoRunnable(OrderConfirmActivity activity, String s) {
		super();
		this.activity = activity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
	}
}
