/*
 * Runnable that shows the given text as a toast on MyAddressActivity and then opens LoginActivity,
 * so the message is still visible while the login screen starts.
 */
package com.garvitra;

import android.content.Intent;

final class AddressActionLoginRunnable implements Runnable {
    final MyAddressActivity activity;
    private final String text;

    AddressActionLoginRunnable(MyAddressActivity myAddressActivity, String text) {
        this.activity = myAddressActivity;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.showToast(this.text);
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }
}
