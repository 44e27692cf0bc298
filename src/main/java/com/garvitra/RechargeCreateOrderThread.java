/*
 * Calls createOrder with the recharge amount and payment id on this worker thread and reports to
 * the activity's handler: what 270 when it returns true, 271 when it returns false. Each outcome
 * sends exactly one message.
 */
package com.garvitra;

import android.os.Message;

final class RechargeCreateOrderThread extends Thread
{

    RechargeCreateOrderThread(RechargeActivity activity, float amount, String payId)
    {
        this.activity = activity;
        this.amount = amount;
        this.payId = payId;
    }

    @Override
    public final void run()
    {
        if(activity.createOrder(amount, payId))
        {
            Message message = Message.obtain();
            message.what = 270;
            activity.handler.sendMessage(message);
        } else
        {
            Message message = Message.obtain();
            message.what = 271;
            activity.handler.sendMessage(message);
        }
    }

    final RechargeActivity activity;
    private final float amount;
    private final String payId;
}
