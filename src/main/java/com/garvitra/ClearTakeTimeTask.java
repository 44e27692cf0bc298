/*
 * Hides the activity's payLayout when run, with the same effect as HideTakeTimeTask.
 */
package com.garvitra;

import android.view.View;

final class ClearTakeTimeTask implements Runnable {
	final OrderConfirmActivity activity;

	ClearTakeTimeTask(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		activity.payLayout.setVisibility(View.GONE);
	}
}
