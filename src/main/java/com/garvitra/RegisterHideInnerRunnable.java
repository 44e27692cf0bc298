package com.garvitra;

final class RegisterHideInnerRunnable
    implements Runnable
{

    RegisterHideInnerRunnable(RegisterHideRunnable registerhiderunnable)
    {
        owner = registerhiderunnable;
    }

    @Override
    public final void run()
    {
        owner.activity.loadingLayout.setVisibility(8);
    }

    final RegisterHideRunnable owner;
}
