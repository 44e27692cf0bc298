/*
 * Hides the activity's payLayout when run, the same effect as ClearTakeTimeTask; ShowTakeTimeTask
 * makes it visible again.
 */
package com.garvitra;

import android.view.View;

final class HideTakeTimeTask implements Runnable {
	final OrderConfirmActivity activity;

	HideTakeTimeTask(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		activity.payLayout.setVisibility(View.GONE);
	}
}
