/*
 * Runnable that only shows the text given at construction as a toast on OrderActivity, staying on
 * the current screen.
 */
package com.garvitra;

final class OrderRetryRunnable implements Runnable {
    final OrderActivity activity;
    private final String text;

    OrderRetryRunnable(OrderActivity orderActivity, String str) {
        this.activity = orderActivity;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.showToast(this.text);
    }
}
