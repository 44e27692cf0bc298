/*
 * Hides RechargeSuccessActivity's loadingLayout through its owner; the owner schedules this
 * runnable 200 ms after it runs.
 */
package com.garvitra;

import android.view.View;

final class RechargeSuccessHideInnerRunnable
    implements Runnable
{

    RechargeSuccessHideInnerRunnable(RechargeSuccessHideRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.activity.loadingLayout.setVisibility(View.GONE);
    }

    final RechargeSuccessHideRunnable owner;
}
