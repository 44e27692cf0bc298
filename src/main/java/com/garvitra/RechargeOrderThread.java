package com.garvitra;

import android.os.Message;

final class RechargeOrderThread extends Thread
{

    RechargeOrderThread(RechargeActivity activity, String s)
    {
        this.activity = activity;
        orderId = s;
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
            Message message1 = Message.obtain();
            message1.what = 273;
            activity.handler.sendMessage(message1);
        }
    }

    final RechargeActivity activity;
    private final String orderId;
}
