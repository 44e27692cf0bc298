/*
 * Runnable that shows a message, fixed at construction, as a toast on OrderPaymentSuccessActivity
 * when it is run.
 */
package com.garvitra;

final class OrderPaymentSuccessMessageRunnable implements Runnable
{

    OrderPaymentSuccessMessageRunnable(OrderPaymentSuccessActivity activity, String s)
    {
        this.activity = activity;
        message = s;
    }

    @Override
    public final void run()
    {
        activity.showToast(message);
    }

    final OrderPaymentSuccessActivity activity;
    private final String message;
}
