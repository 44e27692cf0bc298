/*
 * Runnable that toasts the stored message through the edit-address activity and then opens the
 * login screen, leaving the edit-address activity running underneath.
 */
package com.garvitra;

import android.content.Intent;

final class MessageThenLoginTask implements Runnable {
    final EditAddressActivity activity;
    private final String message;

    MessageThenLoginTask(EditAddressActivity activity, String message) {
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
