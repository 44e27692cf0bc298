/*
 * Last step of FeedbackHideTask: hides FeedbackActivity's loadingLayout with GONE through the
 * task's activity field.
 */
package com.garvitra;

import android.view.View;

final class HideViewTask implements Runnable {
    final FeedbackHideTask hideTask;

    HideViewTask(FeedbackHideTask hideTask) {
        this.hideTask = hideTask;
    }

    @Override
    public final void run() {
        hideTask.activity.loadingLayout.setVisibility(View.GONE);
    }
}
