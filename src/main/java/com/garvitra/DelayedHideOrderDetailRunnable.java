/*
 * Schedules HideOrderDetailViewRunnable 200 ms later on a new Handler, which needs a Looper on the
 * thread that runs it.
 */
package com.garvitra;

import android.os.Handler;

final class DelayedHideOrderDetailRunnable implements Runnable {
	final OrderDetailActivity activity;

	DelayedHideOrderDetailRunnable(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		(new Handler()).postDelayed(new HideOrderDetailViewRunnable(this), 200L);
	}
}
