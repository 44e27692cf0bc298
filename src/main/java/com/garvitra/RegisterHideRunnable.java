package com.garvitra;

import android.os.Handler;

final class RegisterHideRunnable implements Runnable
{

    RegisterHideRunnable(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        Handler handler = new Handler();
        Runnable runnable = new RegisterHideInnerRunnable(this);
        handler.postDelayed(runnable, 200L);
    }

    final RegisterActivity activity;
}
