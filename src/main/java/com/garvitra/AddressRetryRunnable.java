/*
 * Runnable that only shows the text given at construction as a toast on MyAddressActivity, leaving
 * the current screen in place.
 */
package com.garvitra;

final class AddressRetryRunnable implements Runnable {
    final MyAddressActivity activity;
    private final String text;

    AddressRetryRunnable(MyAddressActivity myAddressActivity, String text) {
        this.activity = myAddressActivity;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.showToast(this.text);
    }
}
