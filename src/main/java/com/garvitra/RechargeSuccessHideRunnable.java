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
        Handler handler = new Handler();
        Runnable runnable = new RechargeSuccessHideInnerRunnable(this);
        handler.postDelayed(runnable, 200L);
    }

    final RechargeSuccessActivity activity;
}
