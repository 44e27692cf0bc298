/*
 * Calls EditAddressActivity.loadAreas on a new background thread, so that work stays off the UI
 * thread.
 */
package com.garvitra;

final class AddressInitThread extends Thread {
    final EditAddressActivity activity;

    AddressInitThread(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadAreas();
    }
}
