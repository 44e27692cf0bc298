/*
 * Schedules HideViewTask 200 ms later on a Handler for the calling thread's looper, so
 * FeedbackActivity's loading layout hides after a short delay.
 */
package com.garvitra;

import android.os.Handler;

final class FeedbackHideTask implements Runnable {
    final FeedbackActivity activity;

    FeedbackHideTask(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void run() {
        new Handler().postDelayed(new HideViewTask(this), 200);
    }
}
