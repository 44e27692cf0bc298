/*
 * Holds the feedback text and passes it to the activity's submitFeedback when the thread runs;
 * calling start, not run, keeps that work off the caller's thread.
 */
package com.garvitra;

final class FeedbackSubmitThread extends Thread {
    final FeedbackActivity activity;
    private final String content;

    FeedbackSubmitThread(FeedbackActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    /**
     * Sends the feedback off the UI thread. submitFeedback posts its result to the UI thread.
     */
    @Override
    public final void run() {
        activity.submitFeedback(content);
    }
}
