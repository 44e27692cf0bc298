/*
 * Marks an address as the default by calling the activity's setDefaultAddress on this worker
 * thread, then hands the outcome to the activity's handler, which gets the message on its own
 * looper.
 */
package com.garvitra;

import android.os.Message;

/**
 * Runs the default-address request off the main thread. It reports the result to the activity's
 * handler only through the message code.
 */
final class EditAddressSetDefaultThread extends Thread {
    final EditAddressActivity activity;

    private final String addressId;

    EditAddressSetDefaultThread(EditAddressActivity activity, String addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }

    @Override
    public final void run() {
        // Sends what=268 when setDefaultAddress returns true and 269 otherwise.
        if (this.activity.setDefaultAddress(this.addressId)) {
            // Message.obtain takes a message from the shared pool, and the looper recycles it
            // after dispatch, so it must not be kept after sending.
            Message message = Message.obtain();
            message.what = 268;
            this.activity.handler.sendMessage(message);
        } else {
            Message message = Message.obtain();
            message.what = 269;
            this.activity.handler.sendMessage(message);
        }
    }
}
