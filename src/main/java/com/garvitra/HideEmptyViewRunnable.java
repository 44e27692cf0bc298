/*
 * Second step of DelayedHideRunnable: hides the confirm screen's touchLayout, reaching the
 * activity through the runnable that scheduled it.
 */
package com.garvitra;

import android.view.View;

final class HideEmptyViewRunnable implements Runnable {
	final DelayedHideRunnable runnable;

	HideEmptyViewRunnable(DelayedHideRunnable runnable) {
		super();
		this.runnable = runnable;
	}

	public final void run() {
		runnable.activity.touchLayout.setVisibility(View.GONE);
	}
}
