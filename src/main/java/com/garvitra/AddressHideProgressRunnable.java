/*
 * Runnable that schedules AddressHideViewRunnable 200 ms later, so MyAddressActivity's loading
 * layout disappears after a short delay.
 */
package com.garvitra;

import android.os.Handler;

final class AddressHideProgressRunnable implements Runnable {
    final MyAddressActivity activity;

    AddressHideProgressRunnable(MyAddressActivity myAddressActivity) {
        this.activity = myAddressActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new AddressHideViewRunnable(this), 200L);
    }
}
