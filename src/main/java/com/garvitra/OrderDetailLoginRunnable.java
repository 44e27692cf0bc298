package com.garvitra;

import android.content.Intent;

final class OrderDetailLoginRunnable implements Runnable {
	final OrderDetailActivity activity;
	private final String message;

	OrderDetailLoginRunnable(OrderDetailActivity orderdetailactivity, String s) {
		super();
		activity = orderdetailactivity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
