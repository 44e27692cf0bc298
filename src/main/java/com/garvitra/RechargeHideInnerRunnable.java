package com.garvitra;

final class RechargeHideInnerRunnable
    implements Runnable
{

    RechargeHideInnerRunnable(RechargeHideRunnable rechargehiderunnable)
    {
        owner = rechargehiderunnable;
    }

    @Override
    public final void run()
    {
        owner.activity.loadingLayout.setVisibility(8);
    }

    final RechargeHideRunnable owner;
}
