/*
 * Background thread that calls MyAddressActivity.loadAddresses and, only when it returns false,
 * sends code 258 so the handler hides the loading view.
 */
package com.garvitra;

import android.os.Message;

final class AddressCheckThread extends Thread {
    final MyAddressActivity activity;

    AddressCheckThread(MyAddressActivity myAddressActivity) {
        this.activity = myAddressActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // When loadAddresses returns true, this thread sends no message at all.
        if (!this.activity.loadAddresses()) {
            Message msg = Message.obtain();
            msg.what = 258;
            this.activity.handler.sendMessage(msg);
        }
    }
}
