/*
 * Runnable that shows the given text as a toast through the edit-address screen's showToast.
 */
package com.garvitra;

final class EditAddressTextTask implements Runnable {
    final EditAddressActivity activity;
    private final String text;

    EditAddressTextTask(EditAddressActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.showToast(text);
    }
}
