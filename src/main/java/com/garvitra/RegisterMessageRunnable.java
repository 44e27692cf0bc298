package com.garvitra;

final class RegisterMessageRunnable
    implements Runnable
{

    RegisterMessageRunnable(RegisterActivity activity, String s)
    {
        this.activity = activity;
        message = s;
    }

    @Override
    public final void run()
    {
        activity.showToast(message);
    }

    final RegisterActivity activity;
    private final String message;
}
