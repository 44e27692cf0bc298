/*
 * Wraps one error text in a Runnable that can be posted and run later, for example on the main
 * thread; it behaves like EditAddressMessageTask.
 */
package com.garvitra;

/**
 * Only passes the message to showToast; nothing else changes.
 */
final class EditAddressErrorMessageTask implements Runnable {
    final EditAddressActivity activity;
    private final String message;

    EditAddressErrorMessageTask(EditAddressActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        this.activity.showToast(message);
    }
}
