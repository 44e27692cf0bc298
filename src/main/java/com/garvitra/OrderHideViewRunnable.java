/*
 * Runs 200 ms after OrderHideProgressRunnable and sets OrderActivity's loadingLayout to GONE,
 * reaching the activity through the runnable that scheduled it.
 */
package com.garvitra;

import android.view.View;

final class OrderHideViewRunnable implements Runnable {
    final OrderHideProgressRunnable hideProgress;

    OrderHideViewRunnable(OrderHideProgressRunnable orderHideProgress) {
        this.hideProgress = orderHideProgress;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.hideProgress.activity.loadingLayout.setVisibility(View.GONE);
    }
}
