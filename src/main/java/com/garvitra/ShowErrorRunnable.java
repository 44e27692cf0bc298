/*
 * Holds a message fixed at construction and shows it through the confirm activity's showToast when
 * run.
 */
package com.garvitra;

final class ShowErrorRunnable implements Runnable {
	final OrderConfirmActivity activity;
	private final String message;

	ShowErrorRunnable(OrderConfirmActivity activity, String s) {
		super();
		this.activity = activity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
	}
}
