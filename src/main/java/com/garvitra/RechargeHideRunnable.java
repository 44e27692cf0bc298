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
        Handler handler = new Handler();
        Runnable runnable = new RechargeHideInnerRunnable(this);
        handler.postDelayed(runnable, 200L);
    }

    final RechargeActivity activity;
}
