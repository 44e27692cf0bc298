package com.garvitra;

final class RegisterRefreshThread extends Thread
{

    RegisterRefreshThread(RegisterHandler registerhandler)
    {
        owner = registerhandler;
    }

    @Override
    public final void run()
    {
        owner.activity.uploadPushToken(owner.activity);
    }

    final RegisterHandler owner;
}
