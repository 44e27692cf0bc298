/*
 * Shows the given text as a toast through the consume-record activity, then starts LoginActivity
 * from that activity, in that order.
 */
package com.garvitra;

import android.content.Intent;

final class ConsumeLoginTask implements Runnable {
    final ConsumeRecordActivity activity;
    private final String text;

    ConsumeLoginTask(ConsumeRecordActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.showToast(text);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
