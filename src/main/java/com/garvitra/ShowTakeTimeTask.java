/*
 * Makes the activity's payLayout visible; HideTakeTimeTask and ClearTakeTimeTask hide it again.
 */
package com.garvitra;

import android.view.View;

final class ShowTakeTimeTask implements Runnable {
	final OrderConfirmActivity activity;

	ShowTakeTimeTask(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		activity.payLayout.setVisibility(View.VISIBLE);
	}
}
