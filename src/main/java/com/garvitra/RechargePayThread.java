package com.garvitra;

import android.os.Message;

final class RechargePayThread extends Thread
{

    RechargePayThread(RechargeActivity activity, float f, String s)
    {
        this.activity = activity;
        amount = f;
        orderId = s;
    }

    @Override
    public final void run()
    {
        if(activity.createOrder(amount, orderId))
        {
            Message message = Message.obtain();
            message.what = 270;
            activity.handler.sendMessage(message);
        } else
        {
            Message message1 = Message.obtain();
            message1.what = 271;
            activity.handler.sendMessage(message1);
        }
    }

    final RechargeActivity activity;
    private final float amount;
    private final String orderId;
}
