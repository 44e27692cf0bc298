/*
 * Worker thread that runs the activity's doPay for one order id off the UI thread and reports to
 * activity.handler. It sends 272 when doPay returns true, which RechargeHandler turns into the
 * payId route, and 273 otherwise.
 */
package com.garvitra;

import android.os.Message;

final class RechargePayThread extends Thread
{

    RechargePayThread(RechargeActivity activity, String orderId)
    {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void run()
    {
        if(activity.doPay(orderId))
        {
            Message message = Message.obtain();
            message.what = 272;
            activity.handler.sendMessage(message);
        } else
        {
            Message message = Message.obtain();
            message.what = 273;
            activity.handler.sendMessage(message);
        }
    }

    final RechargeActivity activity;
    private final String orderId;
}
