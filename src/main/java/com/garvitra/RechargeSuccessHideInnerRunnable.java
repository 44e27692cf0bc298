package com.garvitra;

final class RechargeSuccessHideInnerRunnable
    implements Runnable
{

    RechargeSuccessHideInnerRunnable(RechargeSuccessHideRunnable rechargesuccesshiderunnable)
    {
        owner = rechargesuccesshiderunnable;
    }

    @Override
    public final void run()
    {
        owner.activity.loadingLayout.setVisibility(8);
    }

    final RechargeSuccessHideRunnable owner;
}
