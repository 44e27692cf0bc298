package com.garvitra;

final class RegisterRefreshThread extends Thread
{

    RegisterRefreshThread(RegisterHandler handler)
    {
        owner = handler;
    }

    @Override
    public final void run()
    {
        owner.activity.uploadPushToken(owner.activity);
    }

    final RegisterHandler owner;
}
