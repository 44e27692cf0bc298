/*
 * Wraps one message string so it can be passed around as a Runnable that calls showToast with it.
 */
package com.garvitra;

final class ShowMessageRunnable implements Runnable {
	final OrderConfirmActivity activity;
	private final String message;

	ShowMessageRunnable(OrderConfirmActivity activity, String s) {
		super();
		this.activity = activity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
	}
}
