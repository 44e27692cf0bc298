package com.garvitra;

final class OrderDetailErrorRunnable implements Runnable {
	final OrderDetailActivity activity;
	private final String message;

	OrderDetailErrorRunnable(OrderDetailActivity orderdetailactivity, String s) {
		super();
		activity = orderdetailactivity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
	}
}
