package com.garvitra;

final class RegisterSendCodeThread extends Thread
{

    RegisterSendCodeThread(RegisterActivity activity, String s)
    {
        this.activity = activity;
        phone = s;
    }

    @Override
    public final void run()
    {
        activity.isMobileRegistered(phone);
    }

    final RegisterActivity activity;
    private final String phone;
}
