/*
 * Shows a message on MyActivity through showToast; the text is captured at construction so the
 * task can be posted and run later.
 */
package com.garvitra;

final class MyActivityMessageTask implements Runnable {
    final MyActivity activity;
    private final String message;

    MyActivityMessageTask(MyActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showToast(message);
    }
}
