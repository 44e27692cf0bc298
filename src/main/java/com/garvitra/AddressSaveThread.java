package com.garvitra;

final class AddressSaveThread extends Thread {
    final AddressConfirmListener listener;

    AddressSaveThread(AddressConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.deleteAddress(listener.activity.addressId);
    }
}
