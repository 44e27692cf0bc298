/*
 * Worker thread that runs AliPay.pay with OrderActivity's payData and passes the returned string
 * to the activity's errorHandler as message code 1.
 */
package com.garvitra;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

final class AliPayThread extends Thread {
    final OrderHandler orderHandler;

    AliPayThread(OrderHandler orderHandler) {
        this.orderHandler = orderHandler;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // The enclosing activity from getParent() is used as the payment context, so OrderActivity
        // is expected to be hosted inside another activity.
        AliPay aliPay = new AliPay(this.orderHandler.activity.getParent(), this.orderHandler.activity.errorHandler);
        String result = aliPay.pay(this.orderHandler.activity.payData);
        Message msg = new Message();
        msg.what = 1;
        // The result string travels unchanged in msg.obj for the receiving handler to parse.
        msg.obj = result;
        this.orderHandler.activity.errorHandler.sendMessage(msg);
    }
}
