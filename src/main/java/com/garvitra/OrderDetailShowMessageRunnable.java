package com.garvitra;

final class OrderDetailShowMessageRunnable implements Runnable {
	final OrderDetailActivity activity;
	private final String message;

	OrderDetailShowMessageRunnable(OrderDetailActivity orderdetailactivity,
			String s) {
		super();
		activity = orderdetailactivity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
	}
}
