/*
 * Shows the captured message through showToast, then opens LoginActivity on top of the detail
 * screen without finishing it.
 */
package com.garvitra;

import android.content.Intent;

final class OrderDetailLoginRunnable implements Runnable {
	final OrderDetailActivity activity;
	private final String message;

	OrderDetailLoginRunnable(OrderDetailActivity activity, String s) {
		super();
		this.activity = activity;
		message = s;
	}

	public final void run() {
		activity.showToast(message);
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
