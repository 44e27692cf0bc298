/*
 * Shows a message on ForgetPasswordActivity through showToast; the text is captured at
 * construction so the task can be posted and run later.
 */
package com.garvitra;

final class MessageTask implements Runnable {
    final ForgetPasswordActivity activity;
    private final String message;

    MessageTask(ForgetPasswordActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showToast(message);
    }
}
