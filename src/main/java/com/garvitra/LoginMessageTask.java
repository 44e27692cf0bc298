/*
 * Shows a message on LoginActivity through showToast; the text is captured at construction so the
 * task can be posted and run later.
 */
package com.garvitra;

final class LoginMessageTask implements Runnable {
    final LoginActivity activity;
    private final String message;

    LoginMessageTask(LoginActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showToast(message);
    }
}
