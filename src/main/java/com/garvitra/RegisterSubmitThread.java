package com.garvitra;

import android.os.Message;

final class RegisterSubmitThread extends Thread
{

    RegisterSubmitThread(RegisterActivity activity, String s, String s1, String s2)
    {
        this.activity = activity;
        phone = s;
        code = s1;
        password = s2;
    }

    @Override
    public final void run()
    {
        if(activity.register(phone, code, password))
        {
            Message message = Message.obtain();
            message.what = 257;
            activity.handler.sendMessage(message);
        } else
        {
            Message message1 = Message.obtain();
            message1.what = 258;
            activity.handler.sendMessage(message1);
        }
    }

    final RegisterActivity activity;
    private final String code;
    private final String password;
    private final String phone;
}
