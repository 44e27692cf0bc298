package com.garvitra;

final class ShowErrorRunnable implements Runnable {
	final OrderConfirmActivity activity;
	private final String message;

	ShowErrorRunnable(OrderConfirmActivity orderconfirmactivity, String s) {
		super();
		activity = orderconfirmactivity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
	}
}
