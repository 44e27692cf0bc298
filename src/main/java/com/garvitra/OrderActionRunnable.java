/*
 * Runnable that shows the text given at construction as a toast through OrderActivity.showToast,
 * with no navigation.
 */
package com.garvitra;

final class OrderActionRunnable implements Runnable {
    final OrderActivity activity;
    private final String text;

    OrderActionRunnable(OrderActivity orderActivity, String str) {
        this.activity = orderActivity;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.showToast(this.text);
    }
}
