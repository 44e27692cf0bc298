/*
 * Wraps a text in a Runnable that shows it as a toast through the activity; it behaves the same as
 * EditAddressErrorMessageTask.
 */
package com.garvitra;

/**
 * Only passes the message to the activity's showToast.
 */
final class EditAddressMessageTask implements Runnable {
    final EditAddressActivity activity;
    private final String message;

    EditAddressMessageTask(EditAddressActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        this.activity.showToast(message);
    }
}
