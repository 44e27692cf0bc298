/*
 * Schedules RechargeSuccessHideInnerRunnable 200 ms later on a Handler bound to the calling
 * thread, which must have a Looper, so loadingLayout hides shortly after.
 */
package com.garvitra;

import android.os.Handler;

final class RechargeSuccessHideRunnable
    implements Runnable
{

    RechargeSuccessHideRunnable(RechargeSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        new Handler().postDelayed(new RechargeSuccessHideInnerRunnable(this), 200L);
    }

    final RechargeSuccessActivity activity;
}
