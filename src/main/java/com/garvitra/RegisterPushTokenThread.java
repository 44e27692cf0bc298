/*
 * Calls uploadPushToken on the handler's activity from this worker thread and ignores any result.
 */
package com.garvitra;

final class RegisterPushTokenThread extends Thread
{

    RegisterPushTokenThread(RegisterHandler handler)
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
