/*
 * Worker thread that calls OrderActivity.loadOrders and, only when it returns false, sends code
 * 258 to resultHandler so the loading state ends.
 */
package com.garvitra;

import android.os.Message;

final class OrderCheckThread extends Thread {
    final OrderActivity activity;

    OrderCheckThread(OrderActivity orderActivity) {
        this.activity = orderActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        if (!this.activity.loadOrders()) {
            Message msg = Message.obtain();
            msg.what = 258;
            this.activity.resultHandler.sendMessage(msg);
        }
    }
}
