/*
 * Worker thread that calls the activity's register with the phone, password and code captured at
 * construction. It reports to activity.handler: 257 when register returns true, 258 otherwise.
 * RegisterHandler opens MainTab only for 257.
 */
package com.garvitra;

import android.os.Message;

final class RegisterSubmitThread extends Thread
{

    RegisterSubmitThread(RegisterActivity activity, String phone, String password, String code)
    {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    @Override
    public final void run()
    {
        if(activity.register(phone, password, code))
        {
            // sendMessage queues the pooled message for the handler's own thread, which is where
            // the UI is then updated.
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

    final RegisterActivity activity;
    private final String code;
    private final String password;
    private final String phone;
}
