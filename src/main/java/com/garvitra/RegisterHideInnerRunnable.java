/*
 * Hides RegisterActivity's loadingLayout through its owner; the owner schedules this runnable 200
 * ms after it runs.
 */
package com.garvitra;

import android.view.View;

final class RegisterHideInnerRunnable
    implements Runnable
{

    RegisterHideInnerRunnable(RegisterHideRunnable hideRunnable)
    {
        owner = hideRunnable;
    }

    @Override
    public final void run()
    {
        owner.activity.loadingLayout.setVisibility(View.GONE);
    }

    final RegisterHideRunnable owner;
}
