package com.garvitra;

final class RechargeMessageRunnable implements Runnable
{

    RechargeMessageRunnable(RechargeActivity activity, String s)
    {
        this.activity = activity;
        message = s;
    }

    @Override
    public final void run()
    {
        activity.showToast(message);
    }

    final RechargeActivity activity;
    private final String message;
}
