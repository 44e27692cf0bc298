/*
 * Second step of DelayedHideOrderDetailRunnable: after the 200 ms delay it hides the detail
 * screen's loadingLayout, reaching the activity through the runnable that scheduled it.
 */
package com.garvitra;

import android.view.View;

final class HideOrderDetailViewRunnable implements Runnable {
	final DelayedHideOrderDetailRunnable runnable;

	HideOrderDetailViewRunnable(
			DelayedHideOrderDetailRunnable paramDelayedHideOrderDetailRunnable) {
		super();
		runnable = paramDelayedHideOrderDetailRunnable;
	}

	public final void run() {
		runnable.activity.loadingLayout.setVisibility(View.GONE);
	}
}
