/*
 * Schedules RegisterHideInnerRunnable 200 ms later on a Handler bound to the calling thread, which
 * must have a Looper.
 */
package com.garvitra;

import android.os.Handler;

final class RegisterHideRunnable implements Runnable
{

    RegisterHideRunnable(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        new Handler().postDelayed(new RegisterHideInnerRunnable(this), 200L);
    }

    final RegisterActivity activity;
}
