/*
 * Background thread that calls the activity's loadAddress with orderSn as it reads when the thread
 * runs, not when it was built.
 */
package com.garvitra;

final class OrderPaymentSuccessLoadThread extends Thread
{

    OrderPaymentSuccessLoadThread(OrderPaymentSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.loadAddress(activity.orderSn);
    }

    final OrderPaymentSuccessActivity activity;
}
