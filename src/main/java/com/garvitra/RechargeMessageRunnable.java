/*
 * Runnable that shows a message, fixed at construction, as a toast on RechargeActivity whenever it
 * is run.
 */
package com.garvitra;

final class RechargeMessageRunnable implements Runnable
{

    RechargeMessageRunnable(RechargeActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run()
    {
        activity.showToast(message);
    }

    final RechargeActivity activity;
    private final String message;
}
