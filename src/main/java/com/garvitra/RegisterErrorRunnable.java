package com.garvitra;

final class RegisterErrorRunnable implements Runnable
{

    RegisterErrorRunnable(RegisterActivity activity, String s)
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
