/*
 * Shows the captured message via showToast on the confirm activity, then starts LoginActivity
 * without finishing the confirm screen.
 */
package com.garvitra;

import android.content.Intent;

final class ShowErrorLoginRunnable implements Runnable {
	final OrderConfirmActivity activity;
	private final String message;

	ShowErrorLoginRunnable(OrderConfirmActivity activity, String s) {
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
