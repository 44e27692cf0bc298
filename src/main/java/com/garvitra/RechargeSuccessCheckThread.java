/*
 * Worker thread that calls the activity's loadBalance off the UI thread and posts 257 to
 * activity.handler on true or 258 on false. RechargeSuccessHandler shows the balance only for 257.
 */
package com.garvitra;

import android.os.Message;

final class RechargeSuccessCheckThread extends Thread
{

    RechargeSuccessCheckThread(RechargeSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if(activity.loadBalance())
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

    final RechargeSuccessActivity activity;
}
