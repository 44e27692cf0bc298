/*
 * Wraps up a successful feedback send: starts the delayed loading hide, shows a success toast,
 * then closes the activity.
 */
package com.garvitra;

final class FeedbackSuccessTask implements Runnable {
    final FeedbackActivity activity;

    FeedbackSuccessTask(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void run() {
        activity.hideLoadingDelayed();
        activity.showToast("反馈成功");
        activity.finish();
    }
}
