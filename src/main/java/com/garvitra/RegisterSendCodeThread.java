/*
 * Worker thread that calls the activity's isMobileRegistered with the given phone number off the
 * UI thread. Its return value is discarded here.
 */
package com.garvitra;

final class RegisterSendCodeThread extends Thread
{

    RegisterSendCodeThread(RegisterActivity activity, String phone)
    {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void run()
    {
        activity.isMobileRegistered(phone);
    }

    final RegisterActivity activity;
    private final String phone;
}
