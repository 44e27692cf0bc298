package com.garvitra;

final class RechargeToastRunnable
    implements Runnable
{

    RechargeToastRunnable(RechargeActivity activity, String s)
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
