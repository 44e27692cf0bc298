/*
 * First step of hiding the loading overlay: it schedules the inner runnable, which hides
 * loadingLayout, 200 ms after this one runs.
 */
package com.garvitra;

import android.os.Handler;

final class OrderPaymentSuccessHideRunnable implements Runnable
{

    OrderPaymentSuccessHideRunnable(OrderPaymentSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // new Handler() binds to the calling thread's Looper, so run must execute on a thread that
        // has one, such as the UI thread; otherwise construction throws.
        Handler handler = new Handler();
        Runnable runnable = new OrderPaymentSuccessHideInnerRunnable(this);
        handler.postDelayed(runnable, 200L);
    }

    final OrderPaymentSuccessActivity activity;
}
