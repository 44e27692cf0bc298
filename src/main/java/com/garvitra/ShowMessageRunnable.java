package com.garvitra;

final class ShowMessageRunnable implements Runnable {
	final OrderConfirmActivity activity;
	private final String message;

	ShowMessageRunnable(OrderConfirmActivity orderconfirmactivity, String s) {
		super();
		activity = orderconfirmactivity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
	}
}
