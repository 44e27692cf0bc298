/*
 * Background thread that asks MyAddressActivity to make the given address the default and reports
 * the outcome to the activity's handler as message code 268 on success or 269 on failure.
 */
package com.garvitra;

import android.os.Message;

final class AddressActionThread extends Thread {
    final MyAddressActivity activity;
    private final String addressId;

    AddressActionThread(MyAddressActivity myAddressActivity, String addressId) {
        this.activity = myAddressActivity;
        this.addressId = addressId;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // setDefaultAddress runs on this worker thread, so only the Message, not any view change,
        // crosses over to the handler.
        if (this.activity.setDefaultAddress(this.addressId)) {
            Message msg = Message.obtain();
            msg.what = 268;
            this.activity.handler.sendMessage(msg);
            return;
        }
        Message msg = Message.obtain();
        msg.what = 269;
        this.activity.handler.sendMessage(msg);
    }
}
