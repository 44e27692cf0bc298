/*
 * Runnable that shows the given message as a toast, then starts LoginActivity from
 * OrderDetailActivity. The detail activity is not finished, so it stays beneath the login screen.
 */
package com.garvitra;

import android.content.Intent;

final class OrderDetailLoginRedirect implements Runnable
{

    OrderDetailLoginRedirect(OrderDetailActivity activity, String s)
    {
        this.activity = activity;
        message = s;
    }

    @Override
    public final void run()
    {
        activity.showToast(message);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    final OrderDetailActivity activity;
    private final String message;
}
