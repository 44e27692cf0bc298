/*
 * Shows the message on EditAddressActivity, then opens LoginActivity; the address screen is not
 * finished, so it stays beneath the login screen.
 */
package com.garvitra;

import android.content.Intent;

final class LoginRedirectTask implements Runnable {
    final EditAddressActivity activity;
    private final String message;

    LoginRedirectTask(EditAddressActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showToast(message);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
