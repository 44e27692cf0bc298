/*
 * Deletes the activity's current address off the main thread, reaching both the activity and its
 * addressId through the listener.
 */
package com.garvitra;

final class AddressDeleteThread extends Thread {
    final AddressConfirmListener listener;

    AddressDeleteThread(AddressConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.deleteAddress(listener.activity.addressId);
    }
}
