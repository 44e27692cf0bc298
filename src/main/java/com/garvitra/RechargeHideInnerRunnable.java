/*
 * Hides RechargeActivity's loadingLayout through its owning RechargeHideRunnable, which schedules
 * it 200 ms after running.
 */
package com.garvitra;

import android.view.View;

final class RechargeHideInnerRunnable
    implements Runnable
{

    RechargeHideInnerRunnable(RechargeHideRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.activity.loadingLayout.setVisibility(View.GONE);
    }

    final RechargeHideRunnable owner;
}
