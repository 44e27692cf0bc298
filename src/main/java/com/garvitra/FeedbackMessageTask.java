/*
 * Shows a message on FeedbackActivity through showToast; the text is captured at construction so
 * the task can be posted and run later.
 */
package com.garvitra;

final class FeedbackMessageTask implements Runnable {
    final FeedbackActivity activity;
    private final String message;

    FeedbackMessageTask(FeedbackActivity feedbackActivity, String message) {
        this.activity = feedbackActivity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showToast(message);
    }
}
