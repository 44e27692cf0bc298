/*
 * Shows a message as a long toast on a BaseActivity; the text is captured at construction so the
 * task can be posted and run later.
 */
package com.garvitra;

import android.widget.Toast;

final class ToastTask implements Runnable {
    final BaseActivity activity;
    private final String message;

    ToastTask(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
