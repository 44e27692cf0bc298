/*
 * Toasts the stored message through showToast and then opens LoginActivity, keeping the confirm
 * activity alive underneath.
 */
package com.garvitra;

import android.content.Intent;

final class ShowMessageLoginRunnable implements Runnable {
	final OrderConfirmActivity activity;
	private final String message;

	ShowMessageLoginRunnable(OrderConfirmActivity activity,
			String s) {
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
