/*
 * Shows a message on EditAddressActivity through showToast; the text is captured at construction
 * so the task can be posted and run later.
 */
package com.garvitra;

final class ShowMessageTask implements Runnable {
    final EditAddressActivity activity;
    private final String message;

    ShowMessageTask(EditAddressActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showToast(message);
    }
}
