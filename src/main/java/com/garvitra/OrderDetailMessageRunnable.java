/*
 * Runnable that shows a message, fixed at construction, as a toast on OrderDetailActivity at
 * whatever moment it is run.
 */
package com.garvitra;

final class OrderDetailMessageRunnable implements Runnable
{

    OrderDetailMessageRunnable(OrderDetailActivity activity, String s)
    {
        this.activity = activity;
        message = s;
    }

    @Override
    public final void run()
    {
        activity.showToast(message);
    }

    final OrderDetailActivity activity;
    private final String message;
}
