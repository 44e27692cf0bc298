/*
 * Runnable that shows a message, fixed at construction, as a toast on RechargeSuccessActivity
 * whenever it is run.
 */
package com.garvitra;

final class RechargeSuccessMessageRunnable
    implements Runnable
{

    RechargeSuccessMessageRunnable(RechargeSuccessActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run()
    {
        activity.showToast(message);
    }

    final RechargeSuccessActivity activity;
    private final String message;
}
