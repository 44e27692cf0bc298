package com.garvitra;

final class RechargeSuccessMessageRunnable
    implements Runnable
{

    RechargeSuccessMessageRunnable(RechargeSuccessActivity activity, String s)
    {
        this.activity = activity;
        message = s;
    }

    @Override
    public final void run()
    {
        activity.showToast(message);
    }

    final RechargeSuccessActivity activity;
    private final String message;
}
