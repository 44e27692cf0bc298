/*
 * Runnable that shows the given message as a toast on the edit-address screen, then starts the
 * login screen from it; the current activity is not finished.
 */
package com.garvitra;

import android.content.Intent;

final class ErrorThenLoginTask implements Runnable {
    final EditAddressActivity activity;
    private final String message;

    ErrorThenLoginTask(EditAddressActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        this.activity.showToast(message);
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
    }
}
