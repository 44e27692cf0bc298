/*
 * Runnable that shows the given text as a toast on OrderActivity and then starts LoginActivity so
 * the user can log in.
 */
package com.garvitra;

import android.content.Intent;

final class OrderLoginRunnable implements Runnable {
    final OrderActivity activity;
    private final String text;

    OrderLoginRunnable(OrderActivity orderActivity, String str) {
        this.activity = orderActivity;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.showToast(this.text);
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }
}
