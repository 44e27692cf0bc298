/*
 * Worker thread that calls the activity's loadPayMethods off the UI thread and reports the outcome
 * to activity.handler. It sends 257 when loadPayMethods returns true and 258 otherwise.
 */
package com.garvitra;

import android.os.Message;

final class RechargeCheckThread extends Thread
{

    RechargeCheckThread(RechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if(activity.loadPayMethods())
        {
            // Message.obtain takes a message from the shared pool rather than allocating a new
            // one.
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

    final RechargeActivity activity;
}
