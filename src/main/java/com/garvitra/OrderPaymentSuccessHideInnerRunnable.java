/*
 * Second step of hiding the loading overlay: run after the outer runnable's 200 ms delay, it sets
 * the activity's loadingLayout to GONE through its owner.
 */
package com.garvitra;

import android.view.View;

final class OrderPaymentSuccessHideInnerRunnable
    implements Runnable
{

    OrderPaymentSuccessHideInnerRunnable(OrderPaymentSuccessHideRunnable o)
    {
        owner = o;
    }

    @Override
    public final void run()
    {
        owner.activity.loadingLayout.setVisibility(View.GONE);
    }

    final OrderPaymentSuccessHideRunnable owner;
}
