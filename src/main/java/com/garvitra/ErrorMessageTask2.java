package com.garvitra;

/**
 * Only passes the message to showToast; nothing else changes.
 */
final class ErrorMessageTask2 implements Runnable {
    final EditAddressActivity activity;
    private final String message;

    ErrorMessageTask2(EditAddressActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        this.activity.showToast(message);
    }
}
