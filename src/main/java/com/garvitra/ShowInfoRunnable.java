package com.garvitra;

final class ShowInfoRunnable implements Runnable {
	final OrderConfirmActivity activity;
	private final String message;

	ShowInfoRunnable(OrderConfirmActivity orderconfirmactivity, String s) {
		super();
		activity = orderconfirmactivity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
	}
}
