/*
 * Loads an order's details by id on this worker thread through loadOrderDetail, then posts what
 * 257 to the activity's handler when that returns true, or 258 when it returns false.
 */
package com.garvitra;

import android.os.Message;

final class OrderDetailLoadThread extends Thread
{

    OrderDetailLoadThread(OrderDetailActivity activity, String s)
    {
        this.activity = activity;
        orderId = s;
    }

    @Override
    public final void run()
    {
        if(activity.loadOrderDetail(orderId))
        {
            Message message = Message.obtain();
            message.what = 257;
            activity.handler.sendMessage(message);
        } else
        {
            Message message = Message.obtain();
            message.what = 258;
            activity.handler.sendMessage(message);
        }
    }

    final OrderDetailActivity activity;
    private final String orderId;
}
