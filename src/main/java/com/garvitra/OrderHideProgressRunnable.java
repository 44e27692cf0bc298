/*
 * Runnable that schedules OrderHideViewRunnable 200 ms later on a Handler bound to the calling
 * thread's Looper, delaying the hiding of OrderActivity's loading layout.
 */
package com.garvitra;

import android.os.Handler;

final class OrderHideProgressRunnable implements Runnable {
    final OrderActivity activity;

    OrderHideProgressRunnable(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        new Handler().postDelayed(new OrderHideViewRunnable(this), 200L);
    }
}
