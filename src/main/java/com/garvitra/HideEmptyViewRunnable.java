package com.garvitra;

final class HideEmptyViewRunnable implements Runnable {
	final DelayedHideRunnable runnable;

	HideEmptyViewRunnable(DelayedHideRunnable paramDelayedHideRunnable) {
		super();
		runnable = paramDelayedHideRunnable;
	}

	public final void run() {
		runnable.activity.touchLayout.setVisibility(8);
	}
}
