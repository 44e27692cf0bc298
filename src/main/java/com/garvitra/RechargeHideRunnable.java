/*
 * Schedules RechargeHideInnerRunnable 200 ms later on a Handler bound to the calling thread, which
 * must have a Looper.
 */
package com.garvitra;

import android.os.Handler;

final class RechargeHideRunnable implements Runnable
{

    RechargeHideRunnable(RechargeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        new Handler().postDelayed(new RechargeHideInnerRunnable(this), 200L);
    }

    final RechargeActivity activity;
}
