package com.garvitra;

import android.os.Handler;

final class DelayedHideOrderDetailRunnable implements Runnable {
	final OrderDetailActivity activity;

	DelayedHideOrderDetailRunnable(OrderDetailActivity orderdetailactivity) {
		super();
		activity = orderdetailactivity;
	}

	public final void run() {
		(new Handler()).postDelayed(new HideOrderDetailViewRunnable(this), 200L);
	}
}
