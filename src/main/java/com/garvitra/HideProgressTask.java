/*
 * Last step of DelayedHideTask: hides ForgetPasswordActivity's progressLayout with GONE, reached
 * through that task's activity field.
 */
package com.garvitra;

import android.view.View;

final class HideProgressTask implements Runnable {
    final DelayedHideTask hideTask;

    HideProgressTask(DelayedHideTask delayedHideTask) {
        this.hideTask = delayedHideTask;
    }

    @Override
    public final void run() {
        hideTask.activity.progressLayout.setVisibility(View.GONE);
    }
}
