/*
 * Defers HideEmptyViewRunnable by 200 ms on a new Handler bound to the running thread's Looper.
 */
package com.garvitra;

import android.os.Handler;

final class DelayedHideRunnable implements Runnable {
	final OrderConfirmActivity activity;

	DelayedHideRunnable(OrderConfirmActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		(new Handler()).postDelayed(new HideEmptyViewRunnable(this), 200L);
	}
}
