/*
 * Runnable that shows the given message as a toast, then starts LoginActivity from
 * RechargeActivity. The recharge activity is not finished, so it stays beneath the login screen.
 */
package com.garvitra;

import android.content.Intent;

final class RechargeLoginRedirect implements Runnable
{

    RechargeLoginRedirect(RechargeActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run()
    {
        activity.showToast(message);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    final RechargeActivity activity;
    private final String message;
}
