/*
 * Worker thread that calls OrderActivity.requestPrepay for the order number and sends
 * resultHandler code 272 on success or 273 on failure, codes OrderHandler treats as starting the
 * payment or only ending loading.
 */
package com.garvitra;

import android.os.Message;

final class OrderLoadThread extends Thread {
    final OrderActivity activity;
    private final String orderSn;

    OrderLoadThread(OrderActivity orderActivity, String str) {
        this.activity = orderActivity;
        this.orderSn = str;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        if (this.activity.requestPrepay(this.orderSn)) {
            Message msg = Message.obtain();
            msg.what = 272;
            this.activity.resultHandler.sendMessage(msg);
            return;
        }
        Message msg = Message.obtain();
        msg.what = 273;
        this.activity.resultHandler.sendMessage(msg);
    }
}
